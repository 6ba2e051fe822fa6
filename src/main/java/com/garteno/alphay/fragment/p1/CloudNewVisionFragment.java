/*
 * Shows a tabbed pager of list pages, one page per type fetched from the server, with a slide-in
 * filter panel on the right for keyword, year, type and order. initView sets up the three filter
 * grids and requests the types. On success the response fills list_top_tab, from which initTab
 * builds one CloudVisionListFragment per type and initRightData fills the grids. Grid clicks only
 * move the checked mark and record indices in time_cur_pos and soft_cur_pos; searchMain reads
 * those indices, the checked type and the keyword, switches to that tab and calls its search_key.
 * The last applied filters are kept in the intent_ fields and re-sent to whichever tab the pager
 * selects, and opening the panel locks pager swiping until it is closed.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.CloudVisionRightCheckAdapter;
import com.garteno.alphay.adapter.MyHomeAdapter2;
import com.garteno.alphay.base.BaseNoLazyFragment;
import com.garteno.alphay.bean.CloudVisionRightCheckBean;
import com.garteno.alphay.bean.p2.GetCloudVisionTypeBean;
import com.garteno.alphay.fragment.CloudVisionListFragment;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.view.GridItemDecoration;
import com.garteno.alphay.view.NoScrollViewPager;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class CloudNewVisionFragment extends BaseNoLazyFragment {
    public static final String TAG = "CloudNewVisionFragment";
    /**
     * Last filters applied by searchMain, re-sent to a tab when the pager selects it; until the
     * first search they stay empty and 0.
     */
    private String intent_key_word = "";
    private String intent_year = "";
    private int intent_order = 0;

    SlidingTabLayout mTab;
    NoScrollViewPager mVp;
    LinearLayout llTop;
    TextView mTvShowRight;
    LinearLayout mLlRight;
    View mViewNoClick;
    EditText mEtKeywords;
    RecyclerView mRecyclerviewTime;
    RecyclerView mRecyclerviewCategory;
    Button mBtnOk;
    Button mBtnClear;
    View mViewOther;
    /**
     * Mirrors whether the right filter panel is open; every path that hides the panel sets it back
     * to false.
     */
    private boolean right_show = false;
    /**
     * Holds one list fragment per entry of list_top_tab, in the same order, so a pager position
     * indexes both lists.
     */
    private List<Fragment> tab_fragments = new ArrayList<>();
    private List<GetCloudVisionTypeBean.CloudHorizonType> list_top_tab = new ArrayList<>();

    private GridItemDecoration mDecor1;
    private CloudVisionRightCheckAdapter mTimeAdapter;
    private CloudVisionRightCheckAdapter mCategoryAdapter;
    private CloudVisionRightCheckAdapter mSoftAdapter;
    /**
     * cur_pos is the pager tab in use; time_cur_pos and soft_cur_pos are the checked rows of the
     * year and order grids, and the clear button resets both to 0.
     */
    private int cur_pos = 0;
    private int time_cur_pos = 0;
    private int soft_cur_pos = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cloud_new_vision;
    }

    @Override
    protected void initView() {
        Log.e("qqq", "initView: ");
        // Swiping between tabs is allowed until the filter panel is opened.
        mVp.setNoScroll(false);
        initRightView();
        getTabData();
    }

    @Override
    protected void initData() {
        Log.e("qqq", "initData: ");
    }

    private void initRightView() {
        // Scrolling is turned off in both directions so the three-column grid is laid out whole
        // inside the panel instead of scrolling on its own; the same setup is repeated for the
        // type and order grids.
        mRecyclerviewTime.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adapters start with no data; initRightData fills them after the type request succeeds.
        mTimeAdapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, null);
        // One decoration instance is shared by all three grids, giving them the same divider
        // drawables.
        mDecor1 = new GridItemDecoration(mActivity, false);
        mDecor1.setHorizontalDivider(getResources().getDrawable(R.drawable.bg_line8));
        mDecor1.setVerticalDivider(getResources().getDrawable(R.drawable.bg_line5));
        mRecyclerviewTime.addItemDecoration(mDecor1);
        mRecyclerviewTime.setAdapter(mTimeAdapter);
        mRecyclerviewCategory.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCategoryAdapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, null);
        mRecyclerviewCategory.addItemDecoration(mDecor1);
        mRecyclerviewCategory.setAdapter(mCategoryAdapter);
        mRecyclerviewSoft.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mSoftAdapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, null);
        mRecyclerviewSoft.addItemDecoration(mDecor1);
        mRecyclerviewSoft.setAdapter(mSoftAdapter);

    }


    /**
     * 获取首页tab
     */
    private void getTabData() {
        // The dialog is cancelled on every callback path below, including when the view has
        // already gone.
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams ajaxParams = Http.getParams();
        // Cleared before the request so a repeated call does not append duplicate types.
        list_top_tab.clear();
        HttpUtil.post(Http.GET_CLOUD_HORIZON_URL, ajaxParams, GetCloudVisionTypeBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object response, String t) {
                // The response can arrive after onDestroyView has unbound the views, so nothing is
                // touched when the fragment has no view.
                if (getView() == null) {
                    ShowDialog.cancelProgressDialog();
                    return;
                }
                GetCloudVisionTypeBean getMicrovisionTypeBean = (GetCloudVisionTypeBean) response;
                if (getMicrovisionTypeBean.getCloudHorizonType() != null && getMicrovisionTypeBean.getCloudHorizonType().size() > 0) {
                    for (int i = 0; i < getMicrovisionTypeBean.getCloudHorizonType().size(); i++) {
                        // Types with an empty id are dropped and get neither a tab nor a filter
                        // entry.
                        if (!getMicrovisionTypeBean.getCloudHorizonType().get(i).getId().equals("")) {
                            list_top_tab.add(getMicrovisionTypeBean.getCloudHorizonType().get(i));
                        }
                    }
                    // The panel toggle is enabled, and the tabs and filter grids are built, only
                    // when the response list is non-empty; a missing or empty list leaves the
                    // screen without tabs.
                    mTvShowRight.setClickable(true);
                    initTab();
                    initRightData();
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                ShowDialog.cancelProgressDialog();
                // Only the toast needs an attached activity; the dialog is cancelled first
                // regardless.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    RecyclerView mRecyclerviewSoft;

    private void initRightData() {
        List<CloudVisionRightCheckBean> list_time = new ArrayList<>();
        // The year grid holds a catch-all first entry, checked by default, followed by five years
        // counting down: if the current year is Y, i = 1 gives Y and i = 5 gives Y - 4.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                list_time.add(new CloudVisionRightCheckBean(true, "全部", ""));
            } else {
                list_time.add(new CloudVisionRightCheckBean(false, (year - i + 1) + "", ""));
            }
        }
        mTimeAdapter.replaceData(list_time);
        List<CloudVisionRightCheckBean> list_category = new ArrayList<>();
        for (int i = 0; i < list_top_tab.size(); i++) {
            // The type grid mirrors the tabs, with the tab at cur_pos checked and each entry
            // carrying its type id.
            if (i == cur_pos) {
                list_category.add(new CloudVisionRightCheckBean(true, list_top_tab.get(i).getName(), list_top_tab.get(i).getId()));
            } else {
                list_category.add(new CloudVisionRightCheckBean(false, list_top_tab.get(i).getName(), list_top_tab.get(i).getId()));
            }
        }
        mCategoryAdapter.replaceData(list_category);
        List<CloudVisionRightCheckBean> list_soft = new ArrayList<>();
        // Two order entries with the first one checked; searchMain sends the checked index plus
        // one, so the value is 1 or 2.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                list_soft.add(new CloudVisionRightCheckBean(true, "顺序", ""));
            } else {
                list_soft.add(new CloudVisionRightCheckBean(false, "倒序", ""));
            }
        }
        mSoftAdapter.replaceData(list_soft);
    }

    private void initTab() {
        // A fresh list replaces the old one so a reload does not keep fragments from an earlier
        // response; titles2 is filled in the same order so each title lines up with its page.
        tab_fragments = new ArrayList<>();
        String[] titles2 = new String[list_top_tab.size()];
        for (int i = 0; i < list_top_tab.size(); i++) {
            titles2[i] = list_top_tab.get(i).getName();
            tab_fragments.add(CloudVisionListFragment.getInstance(list_top_tab.get(i).getId()));
        }
        mVp.setAdapter(new MyHomeAdapter2(getChildFragmentManager(), tab_fragments));
        mTab.setViewPager(mVp, titles2);
    }

    @Override
    protected void setListener() {
        // An empty listener makes the panel consume its own taps so they do not reach the views
        // beneath it.
        mLlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTime(position);
            }
        });
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory(position);
            }
        });
        mSoftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectSoft(position);
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMain();
            }
        });
        mEtKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action runs with or without a KeyEvent; the unspecified action only
                    // with one. Returning false lets the editor continue its default action handling.
                    if (i == EditorInfo.IME_ACTION_SEARCH || keyEvent != null) {
                        searchMain();
                    }
                }
                return false;
            }
        });
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the keyword, year and order to their first entries and re-checks the type
                // of the tab in view; it neither searches nor closes the panel.
                mEtKeywords.setText("");
                time_cur_pos = 0;
                soft_cur_pos = 0;
                selectSoft(soft_cur_pos);
                selectTime(time_cur_pos);
                selectCategory(cur_pos);
            }
        });
        mViewOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击空白处，关闭右边筛选页面
                mLlRight.setVisibility(View.GONE);
                mViewNoClick.setVisibility(View.GONE);
                // Closing here matches the hide branch of the mTvShowRight listener, which keeps
                // paging and right_show consistent.
                mVp.setNoScroll(false);
                right_show = false;
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The newly selected tab is refreshed with the last applied filters, so every tab
                // shows results for the same search.
                cur_pos = i;
                ((CloudVisionListFragment) tab_fragments.get(cur_pos)).search_key(intent_key_word, intent_year, intent_order);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTvShowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (right_show) {
                    mLlRight.setVisibility(View.GONE);
                    mViewNoClick.setVisibility(View.GONE);
                    mVp.setNoScroll(false);
                } else {
                    mLlRight.setVisibility(View.VISIBLE);
                    // Opening the panel hides the keyboard, shows the blocking overlay and stops
                    // swiping so the pager cannot change tabs under the panel.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtKeywords.getWindowToken(), 0); //强制隐藏键盘
                    mViewNoClick.setVisibility(View.VISIBLE);
                    mVp.setNoScroll(true);
                }
                // Flipped after either branch so the next tap does the opposite.
                right_show = !right_show;
            }
        });
    }

    private void selectSoft(int position) {
        // Each row is replaced with a new bean whose checked flag is true only at position, so
        // afterwards at most one row is checked; order beans are rebuilt with an empty id.
        soft_cur_pos = position;
        for (int i = 0; i < mSoftAdapter.getData().size(); i++) {
            String name = mSoftAdapter.getData().get(i).getName();
            if (i == position) {
                mSoftAdapter.setData(position, new CloudVisionRightCheckBean(true, name, ""));
            } else {
                mSoftAdapter.setData(i, new CloudVisionRightCheckBean(false, name, ""));
            }
        }
        mSoftAdapter.notifyDataSetChanged();
    }

    private void searchMain() {
        // There is nothing to search until the type request has built the tabs and filled the
        // grids.
        if (tab_fragments.isEmpty() || mTimeAdapter.getData().isEmpty()) {
            return;
        }
        String key_word = mEtKeywords.getText().toString().trim();
        int pos = 0;
        // The first checked type wins; if none is checked, pos stays 0 and the first tab is used.
        for (int i = 0; i < mCategoryAdapter.getData().size(); i++) {
            if (mCategoryAdapter.getData().get(i).isChecked()) {
                pos = i;
                break;
            }
        }
        // Clicks in the type grid only move the check mark, and the tab switch happens here.
        cur_pos = pos;
        mVp.setCurrentItem(cur_pos);
        intent_key_word = key_word;
        // Order is sent as the checked index plus one, and the year as the checked entry's label
        // text, so the catch-all first entry sends its label rather than a year.
        intent_order = soft_cur_pos + 1;
        intent_year = mTimeAdapter.getData().get(time_cur_pos).getName();
        ((CloudVisionListFragment) tab_fragments.get(cur_pos))
                .search_key(key_word, mTimeAdapter.getData().get(time_cur_pos).getName(), soft_cur_pos + 1);
        //关闭右边
        mLlRight.setVisibility(View.GONE);
        mViewNoClick.setVisibility(View.GONE);
        mVp.setNoScroll(false);
        right_show = false;
    }

    private void selectTime(int position) {
        // Works like selectSoft, with year beans rebuilt with an empty id.
        time_cur_pos = position;
        for (int i = 0; i < mTimeAdapter.getData().size(); i++) {
            String name = mTimeAdapter.getData().get(i).getName();
            if (i == position) {
                mTimeAdapter.setData(position, new CloudVisionRightCheckBean(true, name, ""));
            } else {
                mTimeAdapter.setData(i, new CloudVisionRightCheckBean(false, name, ""));
            }
        }
        mTimeAdapter.notifyDataSetChanged();
    }

    private void selectCategory(int position) {
        // Unlike the other two selectors, this keeps each entry's id and leaves cur_pos unchanged;
        // searchMain reads the checked entry instead.
        for (int i = 0; i < mCategoryAdapter.getData().size(); i++) {
            String name = mCategoryAdapter.getData().get(i).getName();
            String id = mCategoryAdapter.getData().get(i).getId();
            if (i == position) {
                mCategoryAdapter.setData(position, new CloudVisionRightCheckBean(true, name, id));
            } else {
                mCategoryAdapter.setData(i, new CloudVisionRightCheckBean(false, name, id));
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields declared above to the inflated view; they stay valid until
        // onDestroyView unbinds them.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the network callback checks
        // getView first.
        unbinder1.unbind();
    }
}
