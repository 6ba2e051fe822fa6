/*
 * Shows a pager with one list tab per category loaded from the server, plus a slide-out filter
 * panel for keyword, year, category and sort order. initView pads the top bar, sets up the three
 * filter grids and requests the categories. A successful response builds the tabs and fills the
 * grids. Grid taps move the single checked item through the select methods. searchMain copies the
 * selections into the intent_ fields and then either searches the current tab directly or switches
 * the pager, whose onPageSelected passes those fields to the tab it shows. right_show tracks
 * whether the panel is open; while it is open, paging by swipe is turned off and mViewNoClick is
 * shown.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.CloudVisionRightCheckAdapter;
import com.garteno.alphay.adapter.MyHomeAdapter2;
import com.garteno.alphay.base.BaseLazyFragment;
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
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
技术提升-云视界
 */
public class CloudNewVisionNoTitleFragment extends BaseLazyFragment {

    /**
     * Log tag string; the Log calls in this class use their own tag instead.
     */
    public static final String TAG = "CloudNewVisionFragment";
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.vp)
    NoScrollViewPager mVp;
    @BindView(R.id.tv_show_right)
    TextView mTvShowRight;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.view_no_click)
    View mViewNoClick;
    @BindView(R.id.et_keywords)
    EditText mEtKeywords;
    @BindView(R.id.recyclerview_time)
    RecyclerView mRecyclerviewTime;
    @BindView(R.id.recyclerview_category)
    RecyclerView mRecyclerviewCategory;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_clear)
    Button mBtnClear;
    @BindView(R.id.view_other)
    View mViewOther;
    @BindView(R.id.recyclerview_soft)
    RecyclerView mRecyclerviewSoft;

    Unbinder unbinder;
    /**
     * Holds the binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder1;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Filters last applied by searchMain. onPageSelected hands them to each newly shown tab, so
     * until the first search a tab gets an empty keyword, an empty year and order 0.
     */
    private String intent_key_word = "";
    private String intent_year = "";
    private int intent_order = 0;


    /**
     * True while the filter panel is open. mTvShowRight toggles it, and mViewOther and searchMain
     * set it false.
     */
    private boolean right_show = false;

    /**
     * One list fragment per kept category, in the same order as list_top_tab, so a pager index is
     * also a category index.
     */
    private List<Fragment> tab_fragments = new ArrayList<>();

    /**
     * Categories from the server whose id is not empty, in response order.
     */
    private List<GetCloudVisionTypeBean.CloudHorizonType> list_top_tab = new ArrayList<>();

    /**
     * One decoration instance is added to all three filter grids.
     */
    private GridItemDecoration mDecor1;

    private CloudVisionRightCheckAdapter mTimeAdapter;
    private CloudVisionRightCheckAdapter mCategoryAdapter;
    private CloudVisionRightCheckAdapter mSoftAdapter;

    /**
     * Index of the tab shown in the pager, and of the category preselected when the category grid
     * is filled.
     */
    private int cur_pos = 0;
    /**
     * Index of the checked entry in the time grid; searchMain reads its label as the year filter.
     */
    private int time_cur_pos = 0;
    /**
     * Index of the checked entry in the order grid; searchMain turns it into the order value by
     * adding 1.
     */
    private int soft_cur_pos = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cloud_new_vision;
    }

    @Override
    protected void initView() {
        Log.e("qqq", "initView: ");
        // Pads the top bar by the status bar height so its content sits below the status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        llTop.setPadding(0,statusBarHeight,0,0);
        mVp.setNoScroll(false);
        // The adapters must exist before getTabData's success callback calls initRightData, which
        // fills them with replaceData.
        initRightView();
        getTabData();
    }

    @Override
    protected void initData() {
        Log.e("qqq", "initData: ");
    }

    private void initRightView() {
        // Three-column grid with scrolling turned off in both directions, so the grid does not
        // scroll itself and shows all of its items at once.
        mRecyclerviewTime.setLayoutManager(new GridLayoutManager(mActivity, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Starts with no data; initRightData fills it once the categories arrive.
        mTimeAdapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, null);

        mDecor1 = new GridItemDecoration(mActivity, false);
        mDecor1.setHorizontalDivider(getResources().getDrawable(R.drawable.bg_line8));
        mDecor1.setVerticalDivider(getResources().getDrawable(R.drawable.bg_line5));
        mRecyclerviewTime.addItemDecoration(mDecor1);
        mRecyclerviewTime.setAdapter(mTimeAdapter);

        mRecyclerviewCategory.setLayoutManager(new GridLayoutManager(mActivity, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mCategoryAdapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, null);

        mRecyclerviewCategory.addItemDecoration(mDecor1);
        mRecyclerviewCategory.setAdapter(mCategoryAdapter);

        mRecyclerviewSoft.setLayoutManager(new GridLayoutManager(mActivity, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mSoftAdapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, null);

        mRecyclerviewSoft.addItemDecoration(mDecor1);
        mRecyclerviewSoft.setAdapter(mSoftAdapter);
    }

    /**
     * Loads the tab types and then builds the tabs and the filter panel. A failed or empty
     * response leaves the pager without an adapter and the filter grids empty, so searchMain
     * returns at once.
     */
    private void getTabData() {
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        list_top_tab.clear();
        HttpUtil.post(Http.GET_CLOUD_HORIZON_URL, params, GetCloudVisionTypeBean.class, new INetCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                // The view is gone if the fragment was torn down before the response arrived, so
                // only the progress dialog is dismissed.
                if (getView() == null) {
                    ShowDialog.cancelProgressDialog();
                    return;
                }
                GetCloudVisionTypeBean bean = (GetCloudVisionTypeBean) o;
                if (bean.getCloudHorizonType() != null && bean.getCloudHorizonType().size() > 0) {
                    for (int i = 0; i < bean.getCloudHorizonType().size(); i++) {
                        // Entries with an empty id are skipped, so there can be fewer tabs than
                        // entries in the response.
                        if (!bean.getCloudHorizonType().get(i).getId().equals("")) {
                            list_top_tab.add(bean.getCloudHorizonType().get(i));
                        }
                    }
                    // The filter button becomes clickable only after at least one category has
                    // loaded.
                    mTvShowRight.setClickable(true);
                    // initTab runs first to build the tabs; initRightData then marks the category
                    // at cur_pos, which matches the tab the pager shows.
                    initTab();
                    initRightData();
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                ShowDialog.cancelProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String s) {
                ShowDialog.cancelProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRightData() {
        //init time
        List<CloudVisionRightCheckBean> time_list = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Six entries: index 0 is the all label with an empty id, and index i from 1 to 5 is
        // labelled year - i + 1. For current year Y, the labels are Y, Y-1, down to Y-4.
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                time_list.add(new CloudVisionRightCheckBean(true, "全部", ""));
            } else {
                time_list.add(new CloudVisionRightCheckBean(false, "" + (year - i + 1), ""));
            }
        }
        mTimeAdapter.replaceData(time_list);

        //init category
        List<CloudVisionRightCheckBean> list_category = new ArrayList<>();
        for (int i = 0; i < list_top_tab.size(); i++) {
            // Only the category at cur_pos starts checked, so the category grid matches the tab
            // shown in the pager.
            if (i == cur_pos) {
                list_category.add(new CloudVisionRightCheckBean(true, list_top_tab.get(i).getName(), list_top_tab.get(i).getId()));
            } else {
                list_category.add(new CloudVisionRightCheckBean(false, list_top_tab.get(i).getName(), list_top_tab.get(i).getId()));
            }
        }
        mCategoryAdapter.replaceData(list_category);

        //init soft 排序
        List<CloudVisionRightCheckBean> list_soft = new ArrayList<>();
        // Two order entries with the first checked. searchMain maps the first to order 1 and the
        // second to order 2.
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
        // Replaced rather than appended to, so the pager and searchMain see only the tabs from the
        // latest response.
        tab_fragments = new ArrayList<>();
        String[] list_tab = new String[list_top_tab.size()];
        for (int i = 0; i < list_top_tab.size(); i++) {
            list_tab[i] = list_top_tab.get(i).getName();
            tab_fragments.add(CloudVisionListFragment.getInstance(list_top_tab.get(i).getId()));
        }
        // Uses the child fragment manager, so the tab fragments are managed by this fragment.
        MyHomeAdapter2 mMyHomeAdapter2 = new MyHomeAdapter2(getChildFragmentManager(), tab_fragments);
        mVp.setAdapter(mMyHomeAdapter2);
        // The titles array is index-aligned with tab_fragments, so each tab label matches its
        // page.
        mTab.setViewPager(mVp, list_tab);
    }


    @Override
    protected void setListener() {
        // Registering any listener makes the panel clickable, so taps inside it are handled by the
        // panel and are not passed to views beneath it.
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
            public void onClick(View view) {
                searchMain();
            }
        });
        // The search action triggers a search; the unspecified action does so only when a key
        // event came with it. Returning false lets the default action handling run as well.
        mEtKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMain();
                }
                return false;
            }
        });
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the keyword, time and order to their first entries, but marks the
                // category of the current tab again instead of resetting it. No search runs until
                // OK is pressed.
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
            public void onClick(View view) {
                // Tapping outside the panel closes it and turns swiping back on without searching,
                // so the filter fields keep their previous values.
                mLlRight.setVisibility(View.GONE);
                mViewNoClick.setVisibility(View.GONE);
                mVp.setNoScroll(false);
                right_show = false;
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs on both swipes and setCurrentItem calls, so the newly shown tab always gets
                // the stored filters.
                cur_pos = i;
                ((CloudVisionListFragment) tab_fragments.get(cur_pos)).search_key(intent_key_word,intent_year,intent_order);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTvShowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right_show) {
                    mLlRight.setVisibility(View.GONE);
                    mViewNoClick.setVisibility(View.GONE);
                    mVp.setNoScroll(false);
                } else {
                    mLlRight.setVisibility(View.VISIBLE);
                    // 收起键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtKeywords.getWindowToken(), 0);
                    mViewNoClick.setVisibility(View.VISIBLE);
                    // Swiping is turned off while the panel is open, so the pager cannot change
                    // under it.
                    mVp.setNoScroll(true);
                }
                right_show = !right_show;
            }
        });
    }

    /**
     * Replaces every entry with a new bean so that only the entry at pos is checked. Ids are set
     * to empty because the order entries have none, and the grid is redrawn once after the loop.
     */
    private void selectSoft(int pos) {
        soft_cur_pos = pos;
        for (int i = 0; i < mSoftAdapter.getData().size(); i++) {
            String temp_name = mSoftAdapter.getData().get(i).getName();
            if (i == pos) {
                mSoftAdapter.setData(pos, new CloudVisionRightCheckBean(true, temp_name, ""));
            } else {
                mSoftAdapter.setData(i, new CloudVisionRightCheckBean(false, temp_name, ""));
            }
        }
        mSoftAdapter.notifyDataSetChanged();
    }

    private void searchMain() {
        // Nothing to search until the categories have loaded and the grids have been filled.
        if (tab_fragments.isEmpty() || mTimeAdapter.getData().isEmpty()) {
            return;
        }
        String key_word = mEtKeywords.getText().toString().trim();
        int cur_cate = 0;
        // Takes the first checked category, or index 0 if none is checked.
        for (int i = 0; i < mCategoryAdapter.getData().size(); i++) {
            if (mCategoryAdapter.getData().get(i).isChecked()) {
                cur_cate = i;
                break;
            }
        }
        // For example, with the second order entry and time entry 0 checked, intent_order becomes
        // 2 and intent_year becomes the label of time entry 0. These fields are set before
        // setCurrentItem because onPageSelected reads them.
        cur_pos = cur_cate;
        intent_key_word = key_word;
        intent_order = soft_cur_pos + 1;
        intent_year = mTimeAdapter.getData().get(time_cur_pos).getName();
        // Another tab is searched by its onPageSelected, with the filters stored above.
        if (mVp.getCurrentItem() == cur_cate) {
            ((CloudVisionListFragment) tab_fragments.get(cur_cate)).search_key(intent_key_word, intent_year, intent_order);
        } else {
            mVp.setCurrentItem(cur_cate);
        }
        // Every search closes the panel and turns swiping back on, the same as tapping outside it.
        mLlRight.setVisibility(View.GONE);
        mViewNoClick.setVisibility(View.GONE);
        mVp.setNoScroll(false);
        right_show = false;
    }

    /**
     * Same approach as selectSoft, but it also stores the position that searchMain reads to get
     * the year label.
     */
    private void selectTime(int pos) {
        time_cur_pos = pos;
        for (int i = 0; i < mTimeAdapter.getData().size(); i++) {
            String temp_name = mTimeAdapter.getData().get(i).getName();
            if (i == pos) {
                mTimeAdapter.setData(pos, new CloudVisionRightCheckBean(true, temp_name, ""));
            } else {
                mTimeAdapter.setData(i, new CloudVisionRightCheckBean(false, temp_name, ""));
            }
        }
        mTimeAdapter.notifyDataSetChanged();
    }


    /**
     * Only moves the check mark and keeps each id. cur_pos and the pager change only when
     * searchMain runs.
     */
    private void selectCategory(int pos) {
        for (int i = 0; i < mCategoryAdapter.getData().size(); i++) {
            String temp_name = mCategoryAdapter.getData().get(i).getName();
            String temp_id = mCategoryAdapter.getData().get(i).getId();
            if (i == pos) {
                mCategoryAdapter.setData(pos, new CloudVisionRightCheckBean(true, temp_name, temp_id));
            } else {
                mCategoryAdapter.setData(i, new CloudVisionRightCheckBean(false, temp_name, temp_id));
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that the base class has inflated.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are null, so no view code may run once the view is
        // destroyed.
        unbinder1.unbind();
    }
}
