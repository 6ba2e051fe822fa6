/*
 * Runs a course-browsing screen made of four parts: a tab strip of course types over a pager of
 * list fragments, a side panel of course tags that can be ticked, a keyword box with a dropdown of
 * history and hot keywords, and a grid popup that mirrors the tabs. When the fragment becomes
 * visible and has no tab data yet, it posts one request. The response builds the tabs, the pager
 * pages, the tag grid and the tab popup together. A search collects the ticked tag ids and the
 * trimmed keyword into resultMap and hands that map to the page at cur_pos. Each page change
 * passes the same map to the page now shown, so the filter follows the user across tabs. cur_pos
 * is kept in step by the pager listener, the tab popup and searchMain.
 */
package com.garteno.alphay.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.CloudVisionRightCheckAdapter;
import com.garteno.alphay.adapter.MyHomeAdapter2;
import com.garteno.alphay.base.BaseLazyFragment;
import com.garteno.alphay.bean.CloudClassTabBean;
import com.garteno.alphay.bean.CloudVisionRightCheckBean;
import com.garteno.alphay.bean.SearchBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.CommonPopupWindow;
import com.garteno.alphay.pop.util.ScreenUtils;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.view.GridItemDecoration;
import com.garteno.alphay.view.NoScrollViewPager;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class CloudClassNewFragment extends BaseLazyFragment {
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.vp)
    NoScrollViewPager mVp;
    @BindView(R.id.fl_vp_all)
    FrameLayout mFlVpAll;
    @BindView(R.id.tv_bottom_title3)
    TextView mTvBottomTitle3;
    @BindView(R.id.recyclerview3)
    RecyclerView mRecyclerview3;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.view_other)
    View mViewOther;
    @BindView(R.id.tv_show_right)
    TextView mTvShowRight;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.view_noClick)
    View mViewNoClick;
    @BindView(R.id.btnOk)
    Button mBtnOk;
    @BindView(R.id.btnClear)
    Button mBtnClear;
    @BindView(R.id.et_keywords)
    EditText mEtKeywords;
    Unbinder unbinder;
    Unbinder unbinder1;
    Unbinder unbinder2;


    private CommonPopupWindow commonPopupWindow;
    private WindowManager windowManager;
    /**
     * One list fragment per course type, in the same order as the tab titles and the popup cells,
     * and indexed by pager position; it is empty until tab data arrives, which initTab and
     * searchMain check before reading it.
     */
    private List<Fragment> tab_fragments = new ArrayList<>();
    private CloudVisionRightCheckAdapter mtab_top_adapter;
    private CloudVisionRightCheckAdapter mAdapter;
    /**
     * Reassigned inside initPop for the popup's grid, so once tab data has loaded it refers to
     * that grid's decoration rather than the one added to recyclerview3.
     */
    private GridItemDecoration mDecor1;
    /**
     * True while the tag side panel is open; mTvShowRight toggles it, and mViewOther and
     * searchMain reset it to false when they close the panel.
     */
    private boolean right_show = false;
    /**
     * Pager index of the current course type, set by onPageSelected and selectTopTag; it picks
     * which fragment receives resultMap, and its start value of 0 sends the first filter to the
     * first tab.
     */
    private int cur_pos = 0;
    private int time_cur_pos = 0;
    private int time_cur_pos_inner = 0;
    private int teacher_cur_pos = 0;
    private int teacher_cur_inner_pos = 0;
    private CloudVisionRightCheckAdapter mTagAdapter;
    /**
     * Reset by the clear button; searchMain declares a local with the same name, which hides this
     * field inside that method.
     */
    private String courseTitle = "";
    /**
     * The shared filter with the keys courseTagId and courseTitle; the same map instance is handed
     * to each page and is cleared and refilled on every search.
     */
    private HashMap<String, String> resultMap = new HashMap<>();
    /**
     * Holds the tab response; a non-null value means the tabs have been built, so onVisible and
     * the success callback both use it to keep the screen from being built twice.
     */
    private CloudClassTabBean mBean;
    private EasyPopup mEasyPopup;
    private EasyPopup mEasyPopupSearch;
    /**
     * Starts empty and is replaced by the response list in initTab; the menu button checks its
     * size before it opens the popup.
     */
    private List<CloudClassTabBean.OnlineCourseTypeListBean> mOnlineCourseTypeList = new ArrayList<>();
    private MessageDialog messageDialog;
    /**
     * Goes from 0 to 1 on the first focus of the keyword box and is never raised past 1.
     */
    private int popCount = 0;

    /**
     * Requests tab data every time the fragment becomes visible until a response is stored in
     * mBean; a failed request leaves mBean null, so the next visit tries again.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (mBean == null) {
            getTabData();
        }
    }

    /**
     * Pads the top bar by the status bar height so content sits below it, sets up the three-column
     * tag grid with an empty adapter that initRightData fills later, builds the delete
     * confirmation and makes focus on the keyword box open the search dropdown.
     */
    @Override
    protected void initView() {
        int statusBarHeight1 = ImmersionBar.getStatusBarHeight(getActivity());
        llTop.setPadding(0, statusBarHeight1, 0, 0);
        initLogicList(mRecyclerview3);
        mTagAdapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, null);
        mRecyclerview3.setAdapter(mTagAdapter);
        messageDialog = new MessageDialog(mActivity, "确认删除?");
        // On confirm, the dropdown and the dialog close before deleteApi runs; its success calls
        // getSearchData, which rebuilds the dropdown with fresh lists and shows it again.
        messageDialog.setSureListener(new MessageDialog.SureListener() {
            @Override
            public void onSure() {
                mEasyPopupSearch.dismiss();
                messageDialog.dismiss();
                deleteApi();
            }
        });
        // Gaining focus fetches keywords and shows the dropdown, and losing focus closes it; the
        // dropdown's dismiss listener clears this focus, so the next tap on the box fires this
        // listener again.
        mEtKeywords.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (popCount == 0) {
                        popCount++;
                    }
                    getSearchData();
                } else {
                    if (mEasyPopupSearch != null) {
                        mEasyPopupSearch.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Posts the user id to the keyword endpoint; on success it builds a new dropdown through
     * initSearchPop, then dismisses it if it is showing or drops it below llSearch if not.
     */
    private void getSearchData() {
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        Log.e("qqqq", Http.GET_SEARCHKEY_URL + "?" + params);
        HttpUtil.post(Http.GET_SEARCHKEY_URL, params, SearchBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String resoultMsg) {
                SearchBean searchBean = (SearchBean) o;
                initSearchPop(searchBean);
                if (mEasyPopupSearch != null) {
                    if (mEasyPopupSearch.isShowing()) {
                        mEasyPopupSearch.dismiss();
                    } else {
                        mEasyPopupSearch.showAsDropDown(llSearch);
                    }
                }
                // Each of the three outcomes cancels the shared progress dialog.
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                // The response can arrive after the fragment has detached; a Toast needs a live
                // Context, so the message is skipped in that case.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String resoultMsg) {
                ShowDialog.cancelProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), resoultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call creates a new screen-wide popup from pop_search, with one clickable chip per
     * history keyword in flow0 and one per hot keyword in flow1. Dimming is off.
     * setFocusable(false) stops the popup from taking focus away from the keyword box.
     */
    private void initSearchPop(SearchBean searchBean) {
        mEasyPopupSearch = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth(mActivity))
                .setContentView(mActivity, R.layout.pop_search)
                .setDimView(mFlVpAll)
                .setDimValue(0.4f)
                .setBackgroundDimEnable(false)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup mEasyPopup) {
                        View view_close_search = view.findViewById(R.id.view_close_search);
                        ImageView ivDelete = view.findViewById(R.id.iv_delete);
                        LinearLayout ll_history = view.findViewById(R.id.ll_history);
                        ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only opens the confirmation dialog; the delete request is sent
                                // from the dialog's sure listener.
                                if (messageDialog != null) {
                                    messageDialog.show();
                                }
                            }
                        });
                        view_close_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mEasyPopupSearch.dismiss();
                            }
                        });
                        FlowLayout flow0 = (FlowLayout) view.findViewById(R.id.flow0);
                        FlowLayout flow1 = (FlowLayout) view.findViewById(R.id.flow1);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // An empty history list hides the history section; any other size shows
                        // it.
                        if (searchBean.getHistoryKey().size() == 0) {
                            ll_history.setVisibility(View.GONE);
                        } else {
                            ll_history.setVisibility(View.VISIBLE);
                        }
                        //设置外边距
                        layoutParams.setMargins(10, 5, 10, 5);
                        if (flow0 != null) {
                            // Clears chips from an earlier fill before new ones are added.
                            flow0.removeAllViews();
                        }
                        // Each history chip is a single line capped at 10 ems and shares one
                        // margin parameter object with the others; a tap copies its text into the
                        // box and then runs a search.
                        for (int i = 0; i < searchBean.getHistoryKey().size(); i++) {
                            //创建历史关键词标签
                            final TextView tv = new TextView(mActivity);
                            tv.setPadding(28, 10, 28, 10);
                            tv.setText(searchBean.getHistoryKey().get(i).getSearchKey());
                            tv.setMaxEms(10);
                            tv.setSingleLine();
                            tv.setBackgroundResource(R.drawable.selector_playsearch);
                            tv.setLayoutParams(layoutParams);    //设置外边距
                            flow0.addView(tv, layoutParams);
                            //点击事件
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The text must be set before searchMain, which reads the box;
                                    // dismissing first also hides the keyboard and clears focus
                                    // through the dismiss listener.
                                    mEtKeywords.setText(tv.getText().toString());
                                    mEasyPopupSearch.dismiss();
                                    searchMain();
                                }
                            });
                        }

                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置外边距
                        layoutParams1.setMargins(10, 5, 10, 5);
                        if (flow1 != null) {
                            flow1.removeAllViews();
                        }
                        // Hot keywords follow the same chip rules with their own margin
                        // parameters, and a tap on one also runs a search.
                        for (int i = 0; i < searchBean.getHotKey().size(); i++) {
                            //创建热门关键词标签
                            final TextView tv = new TextView(mActivity);
                            tv.setPadding(28, 10, 28, 10);
                            tv.setText(searchBean.getHotKey().get(i).getSearchKey());
                            tv.setMaxEms(10);
                            tv.setSingleLine();
                            tv.setBackgroundResource(R.drawable.selector_playsearch);
                            tv.setLayoutParams(layoutParams1);    //设置外边距
                            flow1.addView(tv, layoutParams1);
                            //点击事件
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mEtKeywords.setText(tv.getText().toString());
                                    mEasyPopupSearch.dismiss();
                                    searchMain();
                                }
                            });
                        }
                    }
                })
                .setFocusable(false)//是否获取焦点
                .setFocusAndOutsideEnable(true)//获取焦点，并且外部可以点击
                .apply();
        // Every dismissal, however it happens, hides the keyboard for the focused view and clears
        // focus from the keyword box, so that tapping the box again reopens the dropdown.
        mEasyPopupSearch.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive() && mActivity.getCurrentFocus() != null) {
                    if (mActivity.getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                mEtKeywords.clearFocus();
            }
        });
    }

    /**
     * Posts the user id to the delete endpoint; on success it fetches keywords again so the
     * dropdown shows the history without the deleted entries, while network and server failures do
     * nothing.
     */
    private void deleteApi() {
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        Log.e("qqqq", Http.GET_SEARCHKEY_URL + "?" + params);
        HttpUtil.post(Http.DELETE_SEARCHKEY_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String resoultMsg) {
                getSearchData();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {

            }

            @Override
            public void onFailure(String resoultMsg) {

            }
        });
    }

    /**
     * Sets up a three-column grid that cannot scroll in either direction, so the grid does not
     * scroll on its own; dividers come from two drawables.
     */
    private void initLogicList(RecyclerView recyclerview3) {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerview3.setLayoutManager(manager);
        mDecor1 = new GridItemDecoration(mActivity, false);
        mDecor1.setHorizontalDivider(getResources().getDrawable(R.drawable.bg_line8));
        mDecor1.setVerticalDivider(getResources().getDrawable(R.drawable.bg_line5));
        recyclerview3.addItemDecoration(mDecor1);
    }

    /**
     * Fetches the course types and tags for the user; the success path builds the screen once, and
     * the failure paths show a Toast only while the fragment is attached.
     */
    private void getTabData() {
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        HttpUtil.post(Http.GET_CLOUD_CLASS_TAB_URL, params, CloudClassTabBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String resoultMsg) {
                // A later response, such as one from a second visit made before the first reply,
                // is dropped so the tabs are not rebuilt.
                if (mBean != null) {
                    return;
                }
                // A destroyed view (mTab unbound) or a detached fragment stops the build; mBean
                // stays null, so the next onVisible tries again.
                if (mTab == null || getActivity() == null) {
                    return;
                }
                mBean = (CloudClassTabBean) o;
                if (mBean != null) {
                    initTab(mBean.getOnlineCourseTypeList());
                    initRightData(mBean);
                    // Turns on taps for the panel toggle and the menu icon now that their data
                    // exists.
                    mTvShowRight.setClickable(true);
                    mIvMenu.setClickable(true);
                }
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String resoultMsg) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), resoultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the side panel with one cell per course tag, with only the first ticked; for tags A, B
     * and C, getCourseTagId returns just A's id until the user changes the ticks.
     */
    private void initRightData(CloudClassTabBean bean) {
        mTvBottomTitle3.setText(bean.getTagTitle());
        List<CloudVisionRightCheckBean> mlDatas = new ArrayList<>();
        for (int i = 0; i < bean.getOnlineCourseTagList().size(); i++) {
            String showMsg = bean.getOnlineCourseTagList().get(i).getName();
            String id = bean.getOnlineCourseTagList().get(i).getId();
            if (i == 0) {
                mlDatas.add(new CloudVisionRightCheckBean(true, showMsg, id));
            } else {
                mlDatas.add(new CloudVisionRightCheckBean(false, showMsg, id));
            }
        }
        mTagAdapter.replaceData(mlDatas);
    }

    /**
     * Creates one list fragment per course type from its id and one title from its name, in the
     * same order. The offscreen limit of size minus one keeps every page alive; for example, 4
     * types give a limit of 3.
     */
    private void initTab(List<CloudClassTabBean.OnlineCourseTypeListBean> onlineCourseTypeList) {
        this.mOnlineCourseTypeList = onlineCourseTypeList;
        tab_fragments = new ArrayList<Fragment>();
        final String[] mTitles = new String[onlineCourseTypeList.size()];
        for (int i = 0; i < onlineCourseTypeList.size(); i++) {
            mTitles[i] = onlineCourseTypeList.get(i).getName();
            tab_fragments.add(CloudClassListFragment.getInstance(onlineCourseTypeList.get(i).getId()));
        }
        mVp.setOffscreenPageLimit(onlineCourseTypeList.size() - 1);
        mVp.setAdapter(new MyHomeAdapter2(getChildFragmentManager(), tab_fragments));
        mTab.setViewPager(mVp, mTitles);
        // getTitleView(0) and the tab_fragments.get below are used only when there is at least one
        // course type.
        if (!tab_fragments.isEmpty()) {
            TextView childAt = (TextView) mTab.getTitleView(0);
            childAt.setTypeface(Typeface.DEFAULT_BOLD);
            childAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            // resultMap is still empty here, because searchMain returns early until tab_fragments
            // is filled; the first page therefore starts with no filter.
            CloudClassListFragment CloudClassListFragment2 = (CloudClassListFragment) tab_fragments.get(cur_pos);
            CloudClassListFragment2.search_key(resultMap);
        }
        initPop(onlineCourseTypeList);
    }

    /**
     * Builds a dimmed popup with a four-column grid of course types that does not scroll, with the
     * first one ticked. Tapping a cell ticks it through selectTopTag and moves the pager to that
     * position.
     */
    private void initPop(List<CloudClassTabBean.OnlineCourseTypeListBean> onlineCourseTypeList) {
        mEasyPopup = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth(mActivity))
                .setContentView(mActivity, R.layout.pop_cloud_class)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setDimValue(0.4f)
                .setBackgroundDimEnable(true)//弹窗背景变暗
                .setDimView(mFlVpAll)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup mEasyPopup) {
                        RecyclerView tab_top_recycler = (RecyclerView) view.findViewById(R.id.recyclerview);
                        GridLayoutManager manager = new GridLayoutManager(mActivity, 4) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        };
                        tab_top_recycler.setLayoutManager(manager);
                        // Assigning a new decoration to the field here replaces the one set in
                        // initLogicList.
                        mDecor1 = new GridItemDecoration(mActivity, false);
                        mDecor1.setHorizontalDivider(getResources().getDrawable(R.drawable.bg_line10));
                        mDecor1.setVerticalDivider(getResources().getDrawable(R.drawable.bg_line15));
                        tab_top_recycler.addItemDecoration(mDecor1);
                        List<CloudVisionRightCheckBean> mlDatas = new ArrayList<>();
                        for (int i = 0; i < onlineCourseTypeList.size(); i++) {
                            String showMsg = onlineCourseTypeList.get(i).getName();
                            String id = onlineCourseTypeList.get(i).getId();
                            if (i == 0) {
                                mlDatas.add(new CloudVisionRightCheckBean(true, showMsg, id));
                            } else {
                                mlDatas.add(new CloudVisionRightCheckBean(false, showMsg, id));
                            }
                        }
                        mtab_top_adapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check, mlDatas);
                        tab_top_recycler.setAdapter(mtab_top_adapter);
                        mtab_top_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                selectTopTag(position);
                                // When the position differs from the current page, onPageSelected
                                // runs next, repeats selectTopTag and hands resultMap to that
                                // page.
                                mVp.setCurrentItem(position);
                            }
                        });
                    }
                })
                .setFocusable(true)//是否获取焦点
                .setFocusAndOutsideEnable(true)//获取焦点，并且外部可以点击
                .apply();
    }

    /**
     * The first tag acts as a reset. Tapping it clears every tick and then flips its own tick, so
     * only it ends up ticked. Tapping another tag clears the first tag's tick and flips the one
     * tapped. Example: with only 0 ticked, tapping 2 leaves only 2 ticked, and tapping 1 then
     * ticks 1 and 2. Tapping a ticked tag other than the first can leave no tags ticked, and
     * getCourseTagId then returns an empty string.
     */
    private void selectTag(int position) {
        if (position == 0) {
            for (int i = 0; i < mTagAdapter.getData().size(); i++) {
                mTagAdapter.getData().get(i).setChecked(false);
            }
        } else {
            mTagAdapter.getData().get(0).setChecked(false);
        }
        mTagAdapter.getData().get(position).setChecked(!mTagAdapter.getData().get(position).isChecked());
        mTagAdapter.notifyDataSetChanged();
    }

    /**
     * Records position as cur_pos and replaces every cell's bean so that only the cell at position
     * is ticked, which keeps the popup grid single-choice.
     */
    private void selectTopTag(int position) {
        cur_pos = position;
        for (int i = 0; i < mtab_top_adapter.getData().size(); i++) {
            String showMsg = mtab_top_adapter.getData().get(i).getName();
            String id = mtab_top_adapter.getData().get(i).getId();
            if (i == position) {
                mtab_top_adapter.setData(position, new CloudVisionRightCheckBean(true, showMsg, id));
            } else {
                mtab_top_adapter.setData(i, new CloudVisionRightCheckBean(false, showMsg, id));
            }
        }
        mtab_top_adapter.notifyDataSetChanged();
    }

    /**
     * Wires the pager, the menu, the side panel, the tag grid, the search and clear buttons, and
     * the keyboard action.
     */
    @Override
    protected void setListener() {
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Resets every title to 15sp regular and then bolds the selected one at 18sp, the same
            // style initTab gives title 0. It also syncs the popup tick and reapplies the current
            // filter to the newly shown page.
            @Override
            public void onPageSelected(int i) {
                int tabCount = mTab.getTabCount();
                for (int j = 0; j < tabCount; j++) {
                    TextView childAt = (TextView) mTab.getTitleView(j);
                    childAt.setTypeface(Typeface.DEFAULT);
                    childAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                }
                TextView childAt = (TextView) mTab.getTitleView(i);
                childAt.setTypeface(Typeface.DEFAULT_BOLD);
                childAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                cur_pos = i;
                selectTopTag(cur_pos);
                CloudClassListFragment fragment = (CloudClassListFragment) tab_fragments.get(cur_pos);
                fragment.search_key(resultMap);
            }
        });
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup exists only after initPop, so taps before the course types load do
                // nothing.
                if (mOnlineCourseTypeList != null && mOnlineCourseTypeList.size() != 0) {
                    showPopWindow();
                }
            }
        });
        // Setting a listener makes the panel clickable, so taps on its empty space are taken by
        // the panel itself.
        mLlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Routes tag taps through selectTag's rule that the first tag resets the others.
        mTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTag(position);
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search or unspecified actions start a search, either with no KeyEvent (soft
                // keyboards) or on the key-down of a hardware Enter, so it runs once. Returning
                // false leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        searchMain();
                    }
                }
                return false;
            }
        });
        // Empties the keyword box, zeroes the position counters and courseTitle, and sets the tag
        // ticks back to only the first via selectTag(0); it sends no search, so resultMap keeps
        // its old values until the next searchMain.
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtKeywords.setText("");
                time_cur_pos = 0;
                time_cur_pos_inner = 0;
                teacher_cur_pos = 0;
                teacher_cur_inner_pos = 0;
                courseTitle = "";
                selectTag(0);
                List<CloudVisionRightCheckBean> data = new ArrayList<>();
            }
        });
        // Tapping outside the panel closes it, hides mViewNoClick and allows pager swipes again.
        mViewOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlRight.setVisibility(View.GONE);
                mViewNoClick.setVisibility(View.GONE);
                mVp.setNoScroll(false);
                right_show = false;
            }
        });
        // Opening the panel hides the keyboard for the keyword box, shows mViewNoClick and stops
        // pager swipes; closing it undoes those steps. right_show is flipped after either branch.
        mTvShowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (right_show) {
                    mLlRight.setVisibility(View.GONE);
                    mViewNoClick.setVisibility(View.GONE);
                    mVp.setNoScroll(false);
                } else {
                    mLlRight.setVisibility(View.VISIBLE);
                    //软键盘隐藏
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtKeywords.getWindowToken(), 0);
                    mViewNoClick.setVisibility(View.VISIBLE);
                    mVp.setNoScroll(true);
                }
                right_show = !right_show;
            }
        });
    }

    /**
     * Does nothing until the tabs exist. Otherwise it fills resultMap with the comma-joined ticked
     * tag ids and the trimmed keyword, and sends the map only to the page at cur_pos; other pages
     * receive it when selected. It then closes the panel the same way mViewOther does.
     */
    private void searchMain() {
        if (tab_fragments.isEmpty()) {
            return;
        }
        String courseTitle = mEtKeywords.getText().toString().trim();
        resultMap.clear();
        resultMap.put("courseTagId", getCourseTagId());
        resultMap.put("courseTitle", courseTitle);
        CloudClassListFragment fragment = (CloudClassListFragment) tab_fragments.get(cur_pos);
        fragment.search_key(resultMap);
        mLlRight.setVisibility(View.GONE);
        mViewNoClick.setVisibility(View.GONE);
        mVp.setNoScroll(false);
        right_show = false;
    }

    /**
     * Joins the ids of ticked tags in list order and strips the final comma; ticked ids 3 and 7
     * build "3,7," and return "3,7", while no ticks return an empty string.
     */
    private String getCourseTagId() {
        String courseTagId = "";
        for (int i = 0; i < mTagAdapter.getData().size(); i++) {
            if (mTagAdapter.getData().get(i).isChecked()) {
                String id = mTagAdapter.getData().get(i).getId();
                courseTagId += id + ",";
            }
        }
        if (courseTagId.endsWith(",")) {
            courseTagId = courseTagId.substring(0, courseTagId.length() - 1);
        }
        return courseTagId;
    }

    /**
     * Toggles the course-type popup below the tab strip; the null check covers taps made before
     * initPop has run.
     */
    private void showPopWindow() {
        if (mEasyPopup != null) {
            if (mEasyPopup.isShowing()) {
                mEasyPopup.dismiss();
            } else {
                mEasyPopup.showAsDropDown(mTab);
            }
        }

    }

    /**
     * The base class creates the root view, and ButterKnife then binds the annotated fields to it;
     * the bound fields are null until this bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * unbind sets the bound views back to null, which is why the tab callback checks mTab before
     * it builds anything.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

    /**
     * Loading starts in onVisible instead of here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cloud_class;
    }
}
