/*
 * Builds the home page: a banner carousel on top and two grids below, one of hot items and one of
 * online courses, each filled by its own HTTP post. The inflated view is kept in rootView,
 * initView looks up the widgets inside it, and initLogic then wires lists, adapters and click
 * listeners before firing the three requests. Each successful response appends to the list its
 * adapter already holds, and the adapter is notified to redraw. Item clicks start detail
 * activities, the two "more" links report to the host through callBack, and clickPosition carries
 * the clicked course row over to onActivityResult.
 */
package com.garteno.alphay.fragment.p1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.CallBack;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.activity.p3.LiveVideoActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.p1.CloudOnlineAdapter;
import com.garteno.alphay.adapter.p1.HomepageAdapter;
import com.garteno.alphay.bean.p1.HomeBannerBean;
import com.garteno.alphay.bean.p1.HomeBottomBean;
import com.garteno.alphay.bean.p1.HomeTopHotBean;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.garteno.alphay.data.p1.CarouselBean;
import com.garteno.alphay.data.p1.HomePageData;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.AutoSlideViewEx;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMGridViewForScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.bm.lib.res.widget.viewpaper.onViewPagerItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 主页页面
 **/
public class HomepageFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "HomepageFragment";

    /**
     * Inflated once in initContentView and then used both for every findViewById and as the
     * Context for intents and progress dialogs.
     */
    View rootView;

    private PullToRefreshListView listView;
    private ScrollView ac_thousand_help_sv;
    private AutoSlideViewEx asv_banner;
    /**
     * Stays null until onAttach runs, so onClick depends on the fragment being attached first.
     */
    CallBack callBack = null;
    private BMGridViewForScrollView gv_first, gv_second;
    private HomepageAdapter adapter_first;
    private CloudOnlineAdapter adapter_second;
    /**
     * The same list instance is handed to adapter_first, so rows added here show up after
     * notifyDataSetChanged; rows are only ever appended, never cleared in this class.
     */
    private List<HomePageData> list_first;
    /**
     * Shared with adapter_second and indexed by clickPosition in onActivityResult.
     */
    private List<OnlineCourseDetailBean> list_second;
    private TextView tv_look_more_first, tv_look_more_second;
    private FragmentTransaction transaction;
    private AutoScrollImg autoScrollImg;

    /**
     * A null rootView is only logged and is still returned, so the later lookups in initView
     * depend on the layout inflating.
     */
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = createFragmentView(inflater, container,
                R.layout.homepage_fragment_layout);
        // 确保fragment中定义的view已创建完成
        if (rootView == null) {
            LogUtil.d(TAG, "fragment view is not created！");
        }
        return rootView;
    }

    @Override
    public void initView() {
        // Uses rootView, so this only works once initContentView has set it.
        asv_banner = (AutoSlideViewEx) rootView
                .findViewById(R.id.asv_banner);
        ac_thousand_help_sv = (ScrollView) rootView
                .findViewById(R.id.ac_thousand_help_sv);
        tv_look_more_first = (TextView) rootView
                .findViewById(R.id.fg_tab_cloud_vision_get_more_first);
        tv_look_more_second = (TextView) rootView
                .findViewById(R.id.fg_tab_cloud_vision_get_more_second);

        gv_first = (BMGridViewForScrollView) rootView
                .findViewById(R.id.gv_first);
        gv_second = (BMGridViewForScrollView) rootView
                .findViewById(R.id.gv_second);
        // The grids sit inside a ScrollView; turning off their focus stops them from taking focus.
        gv_first.setFocusable(false);
        gv_second.setFocusable(false);
    }

    @Override
    protected void initLogic() {
        // The lists must exist before the adapters are built, because each adapter keeps this
        // exact list object and later appends must reach it.
        list_first = new ArrayList<HomePageData>();
        list_second = new ArrayList<OnlineCourseDetailBean>();
        adapter_first = new HomepageAdapter(getActivity(), list_first);
        adapter_second = new CloudOnlineAdapter(getActivity(), list_second);
        gv_first.setAdapter(adapter_first);
        gv_second.setAdapter(adapter_second);
        gv_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes list_first directly, so grid order and list order
                // must match.
                Intent intent = new Intent(rootView.getContext(), VideoIntroductActivity.class);
                intent.putExtra("ID", list_first.get(position).getId());
                intent.putExtra("HAVE_COLLECT", "YES");
                getActivity().startActivity(intent);
            }
        });
        gv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so that onActivityResult knows which course row to update when the
                // course screen returns.
                clickPosition = position;
                Intent intent = new Intent();
                intent.setClass(getActivity(),
                        OnlineClassVideoActivity.class);
                intent.putExtra("HAVE_COLLECT", "YES");
                intent.putExtra("courseId", list_second.get(position).getId());
                intent.putExtra("FLAG", list_second.get(position).getCourseCategory());
                // Started through the host activity with request code 1111 and the "FLAG" extra
                // taken from the row's course category.
                getActivity().startActivityForResult(intent, 1111);
            }
        });
        tv_look_more_first.setOnClickListener(this);
        tv_look_more_second.setOnClickListener(this);

        // 首页轮播图接口
        getHomeBanner();
        //  热门列表接口
        getHotTopList();
        // 全部列表接口
        getSecondList();

    }

    /**
     * Builds three full-width image views and places them in an AutoScrollImg child fragment added
     * into R.id.ll_autoScroll; each banner URL in turn is loaded into view1.
     */
    private void initAutoScroll(HomeBannerBean bean) {
        ImageView view1 = new ImageView(getActivity());
        view1.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView view2 = new ImageView(getActivity());
        view2.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView view3 = new ImageView(getActivity());
        view3.setScaleType(ImageView.ScaleType.FIT_XY);
        for (int i = 0; i < bean.getsList().size(); i++) {
            Picasso.with(getContext()).load(bean.getsList().get(i).getWebImgUrl()).into(view1);
        }

        ArrayList<ImageView> views = new ArrayList<ImageView>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        autoScrollImg = new AutoScrollImg();
        autoScrollImg.setViews(views, new CarouselBean());
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.ll_autoScroll, autoScrollImg);
        transaction.commit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an IndexActivity; any other host throws
        // ClassCastException here.
        callBack = (IndexActivity) activity;
    }

    @Override
    public void onClick(View v) {
        // Both links send a bundle with key "which": "0" for the first grid's more link and "1"
        // for the second; clicks from other views are ignored.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fg_tab_cloud_vision_get_more_first: // 更多
                bundle.putString("which", "0");
                callBack.call(bundle);
                break;
            case R.id.fg_tab_cloud_vision_get_more_second:
                bundle.putString("which", "1");
                callBack.call(bundle);
                break;
        }
    }

    /**
     * 顶部精彩热点数据
     */
    private void setFirstData(HomeTopHotBean bean) {
        // Returns quietly if initLogic has not yet created the lists, so a response that arrives
        // too early is dropped.
        if (list_first == null || list_second == null) {
            return;
        }
        // Each row becomes one HomePageData: image URL, main title as the title, subtitle as the
        // content, and the row id that the grid click later sends as "ID".
        for (int i = 0; i < bean.getRows().size(); i++) {
            HomeTopHotBean.Rows rows = bean.getRows().get(i);
            HomePageData trainingClassBean = new HomePageData();
            trainingClassBean.setImageUrl(rows.getWebImgUrl());
            trainingClassBean.setTitle(rows.getMainTitle());
            trainingClassBean.setContent(rows.getSubtitle());
            trainingClassBean.setId(rows.getId());
            list_first.add(trainingClassBean);
        }
        adapter_first.notifyDataSetChanged();
    }

    /**
     * 底部主页
     */
    private void setSecondData(HomeBottomBean bean) {

        if (list_first == null || list_second == null) {
            return;
        }

        // A missing course list adds nothing, but the adapter is still notified.
        if (bean.getOnlineCourseList() != null) {
            list_second.addAll(bean.getOnlineCourseList());
        }
        adapter_second.notifyDataSetChanged();
    }

    /**
     * 将页面滚动到顶部
     */
    private void shePageToTop() {
        // Posting runs the scroll after pending layout, so the grids' final height no longer moves
        // the scroll position.
        ac_thousand_help_sv.post(new Runnable() {
            @Override
            public void run() {
                ac_thousand_help_sv.scrollTo(0, 0);
            }
        });
    }

    /**
     * 初始化轮播控件
     */
    private void initBannerView(HomeBannerBean banner) {
        // A null slide list leaves the banner empty and without a click listener.
        if (banner.getsList() == null) {
            return;
        }
        // Four parallel arrays share one index per slide; with three slides each has length 3, and
        // a click on position 1 reads the URL, type, id and view flag at index 1.
        String[] picUrlArrayTmp = new String[banner.getsList().size()];
        final String[] picTypeArrayTmp = new String[banner.getsList().size()];
        final String[] idArrayTmp = new String[banner.getsList().size()];
        final String[] isViewArrayTmp = new String[banner.getsList().size()];
        for (int i = 0; i < banner.getsList().size(); i++) {
            picUrlArrayTmp[i] = banner.getsList().get(i).getWebImgUrl();
            picTypeArrayTmp[i] = banner.getsList().get(i).getType();
            idArrayTmp[i] = banner.getsList().get(i).getRid();
            isViewArrayTmp[i] = banner.getsList().get(i).getIsView();
        }
        // Timing, dot images and dot spacing are set before show so they apply to the slides it
        // builds.
        asv_banner.setLoopPlay(3000, 5000);
        asv_banner.setDot(R.drawable.icon_spot_selected, R.drawable.icon_spot_unselected);
        asv_banner.setDotSpaceSize(2);
        asv_banner.show(picUrlArrayTmp);
        asv_banner.setOnViewPagerItemClickListener(new onViewPagerItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only slides whose isView value is "1" open anything; any other value shows the
                // "没有权限观看" toast instead.
                if (isViewArrayTmp[position].equals("1")) {
                    onSlideViewItemClick(view, position, picTypeArrayTmp, idArrayTmp);
                } else {
                    ToastUtil.showShort("没有权限观看");
                }
            }
        });
    }

    /**
     * 轮播图item点击事件
     */
    private void onSlideViewItemClick(View view, int position, String[] picTypeArrayTmp, String[] idArrayTmp) {
        Intent intent = new Intent();
        // The slide type picks the target screen, and each target reads the id under its own key:
        // "courseId", "ID" or "TrainingClassDetailActivity.ID".
        switch (picTypeArrayTmp[position]) {
            case "1"://在线课程
                intent.setClass(rootView.getContext(),
                        OnlineClassVideoActivity.class);
                intent.putExtra("courseId", idArrayTmp[position]);
                break;
            case "2"://直播
                intent.setClass(rootView.getContext(),
                        LiveVideoActivity.class);
                intent.putExtra("ID", idArrayTmp[position]);
                break;
            case "3"://培训班
                intent.setClass(rootView.getContext(),
                        TrainingClassDetailActivity.class);
                intent.putExtra("TrainingClassDetailActivity.ID", idArrayTmp[position]);
                break;
            case "4"://链接
                // Link slides set the intent to null, so the check below starts nothing for them.
                intent = null;
                break;
        }
        if (intent != null) {
            rootView.getContext().startActivity(intent);
        }
    }


    /**
     * 首页轮播图接口
     */
    private void getHomeBanner() {
        // Starts from the shared parameters returned by Http.getParams and adds position "2".
        AjaxParams params = Http.getParams();
        params.put("position", "2");
        HttpUtil.post(Http.GET_HOME_BANNER_URL, params, HomeBannerBean.class,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(rootView.getContext());
                    }
                    @Override
                    public void onSuccess(Object t, String strResult) {
                        ShowDialog.cancelProgressDialog();
                        // A null parsed bean skips the banner setup entirely.
                        HomeBannerBean bean = (HomeBannerBean) t;
                        if (bean != null) {
                            initBannerView(bean);
                        }
                    }
                    @Override
                    public void onFailure(String strResult) {
                        ShowDialog.cancelProgressDialog();
                        Log.e(this.getClass().getName().toString(), strResult);
                    }
                    @Override
                    public void onNetError(Throwable t, int errorNo,
                                           String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Log.e(this.getClass().getName().toString(), strMsg);
                    }
                });
    }

    /**
     * 顶部精彩热点接口
     */
    private void getHotTopList() {
        // This request is sent with a fresh empty AjaxParams, unlike the other two, which start
        // from Http.getParams.
        AjaxParams params = new AjaxParams();

        HttpUtil.post(Http.GET_HOME_TOP_HOT_LIST, params, HomeTopHotBean.class,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(rootView.getContext());
                    }
                    @Override
                    public void onSuccess(Object t, String strResult) {
                        ShowDialog.cancelProgressDialog();
                        final HomeTopHotBean bean = (HomeTopHotBean) t;
                        if (bean != null) {
                            // Only a non-null bean reaches setFirstData; on failure the first grid
                            // keeps whatever rows it already has.
                            setFirstData(bean);
                        }
                    }
                    @Override
                    public void onFailure(String strResult) {
                        ShowDialog.cancelProgressDialog();
                        Log.e(this.getClass().getName().toString(), strResult);
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo,
                                           String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Log.e(this.getClass().getName().toString(), strMsg);
                    }
                });
    }



    /**
     * 底部主页
     */
    private void getSecondList() {

        // Uses the shared parameters with nothing added.
        AjaxParams params = Http.getParams();

        HttpUtil.post(Http.GET_HOME_BOTTOM_LIST, params, HomeBottomBean.class,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(rootView.getContext());
                    }
                    @Override
                    public void onSuccess(Object t, String strResult) {
                        ShowDialog.cancelProgressDialog();
                        final HomeBottomBean bean = (HomeBottomBean) t;
                        if (bean != null) {
                            // Appends this response's courses to list_second, which is the list
                            // the second grid and onActivityResult index into.
                            setSecondData(bean);
                        }
                    }
                    @Override
                    public void onFailure(String strResult) {
                        ShowDialog.cancelProgressDialog();
                        Log.e(this.getClass().getName().toString(), strResult);
                    }
                    @Override
                    public void onNetError(Throwable t, int errorNo,
                                           String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Log.e(this.getClass().getName().toString(), strMsg);
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; any result with code 1234 sets lock flag "1" on the row
        // at clickPosition and redraws the grid.
        if (resultCode == 1234) {
            list_second.get(clickPosition).setLockFlag("1");
            adapter_second.notifyDataSetChanged();
        }
    }
    /**
     * Starts at 0, so a result before any course click updates the first row, and it would fail if
     * list_second were still empty.
     */
    private int clickPosition = 0;

}
