package com.garteno.alphay.fragment.p1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.CallBack;
import com.garteno.alphay.activity.CloudHomeActivity;
import com.garteno.alphay.activity.MyMessageNewActivity;
import com.garteno.alphay.activity.P6.CloudTopicActivity;
import com.garteno.alphay.activity.P6.IndexLiveActivity;
import com.garteno.alphay.activity.SearchHomePageActivity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.activity.p3.LiveVideoActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.HomeCategoryAdapter;
import com.garteno.alphay.adapter.HomeVideo1Adapter;
import com.garteno.alphay.adapter.HomeVideo2Adapter;
import com.garteno.alphay.base.BaseLazyFragment;
import com.garteno.alphay.bean.HomeNoticeDataBean;
import com.garteno.alphay.bean.SearchHomePageBean;
import com.garteno.alphay.bean.p2.UnReadNewsCountBean;
import com.garteno.alphay.bean.p3.LivingStateInfoBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.data.HomeAllDataBean;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ScreenUtils;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.view.NoScrollRecyclerview;
import com.garteno.alphay.view.banner.BannerViewPager;
import com.garteno.alphay.webview.P2WebActivity;
import com.garteno.alphay.webview.P3WebActivity;
import com.garteno.alphay.webview.P6WebActivity;
import com.bm.lib.common.entity.net.BaseNetBean;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class HomepageNewFragment extends BaseLazyFragment implements View.OnClickListener {
    public static final String TAG = "HomepageNewFragment";
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.banner)
    BannerViewPager mBanner;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler_home_category)
    NoScrollRecyclerview mRecyclerviewHomeCategory;
    @BindView(R.id.tba1)
    HorizontalScrollView scrollTba1;
    @BindView(R.id.recycler_home_video1)
    NoScrollRecyclerview mRecyclerviewHomeVideo1;
    @BindView(R.id.recycler_home_video2)
    RecyclerView mRecyclerviewHomeVideo2;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.ll_video1)
    LinearLayout mLlVideo1;
    @BindView(R.id.ll_video2)
    LinearLayout mLlVideo2;
    @BindView(R.id.tv_intent_video1)
    TextView mTvIntentVideo1;
    @BindView(R.id.tv_intent_video2)
    TextView mTvIntentVideo2;
    Unbinder unbinder;
    private GridLayoutManager mVideo1GridLayout;
    private GridLayoutManager mVideo2GridLayout;
    private int mCategorySpanCount = 4;
    private int mVedioSpanCount1 = 4;
    private int mVedioSpanCount2 = 5;
    private HomeCategoryAdapter mCategoryAdapter;
    private HomeVideo1Adapter mHomeVideo1Adapter;
    private HomeVideo2Adapter mHomeVideo2Adapter;

    CallBack callBack = null;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be an IndexActivity, or this cast throws ClassCastException at
        // attach time. Category type "2" relies on the callBack kept here to switch the host's
        // page rather than start a new activity.
        callBack = (IndexActivity) activity;
    }
    @Override
    protected void initView() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        llTop.setPadding(0, statusBarHeight, 0, 0);
        mRecyclerviewHomeCategory.setLayoutManager(new GridLayoutManager(getActivity(), mCategorySpanCount));
        mCategoryAdapter = new HomeCategoryAdapter(R.layout.recycler_home_category, null);
        mRecyclerviewHomeCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentCategory(mCategoryAdapter.getData().get(position).getType());
            }
        });

        mVideo1GridLayout = new GridLayoutManager(getActivity(), mVedioSpanCount1) {
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滑动
                return false;
            }
        };

        mRecyclerviewHomeVideo1.setLayoutManager(mVideo1GridLayout);
        mHomeVideo1Adapter = new HomeVideo1Adapter(R.layout.recycler_home_video1, null, mVideo1GridLayout);
        mRecyclerviewHomeVideo1.setAdapter(mHomeVideo1Adapter);
        mHomeVideo1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                String liveState = mHomeVideo1Adapter.getData().get(position).getLiveState();
                // liveState "1" opens the live player as living, "0" opens the web learning page,
                // and any other value opens the player as not living. A null liveState throws
                // here.
                if (liveState.equals("1")) {
                    intent.setClass(getActivity(), LiveVideoActivity.class);
                    intent.putExtra("isLiving", true);
                    intent.putExtra("ID", mHomeVideo1Adapter.getData().get(position).getId());
                } else if (liveState.equals("0")) {
                    intent.setClass(getActivity(), P3WebActivity.class);
                    StringBuffer sb = new StringBuffer();
                    sb.append(Http.URL_WEB_LIVE_LEARN);
                    // The web learning URL carries both the live id and the current user id as
                    // query parameters.
                    sb.append("?liveId=").append(mHomeVideo1Adapter.getData().get(position).getId());
                    sb.append("&userId=").append(Constant.userId);

                    intent.putExtra("ID", mHomeVideo1Adapter.getData().get(position).getId());
                    intent.putExtra("com.garteno.alphay.webview.url", sb.toString());
                } else {
                    intent.setClass(getActivity(), LiveVideoActivity.class);
                    intent.putExtra("isLiving", false);
                    intent.putExtra("ID", mHomeVideo1Adapter.getData().get(position).getId());
                }
                // The intent is fully built before the state query, because
                // getLivingStateInfo(Intent) reads the "ID" extra from it and may start it
                // directly.
                getLivingStateInfo(intent);
            }
        });

        mVideo2GridLayout = new GridLayoutManager(getActivity(), mVedioSpanCount2, GridLayoutManager.VERTICAL, false) {
            //禁止横向滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                //禁止纵向滑动
                return false;
            }
        };

        mRecyclerviewHomeVideo2.setLayoutManager(mVideo2GridLayout);
        mHomeVideo2Adapter = new HomeVideo2Adapter(R.layout.recycler_home_video2, null, mVideo2GridLayout);
        mRecyclerviewHomeVideo2.setAdapter(mHomeVideo2Adapter);
        mHomeVideo2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentVideo(mHomeVideo2Adapter.getData().get(position).getOperatorId(), mHomeVideo2Adapter.getData().get(position).getUrlType());
            }
        });
        mTvIntentVideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//直播视频
                // The "more" link under the live section reuses category type "4".
                intentCategory("4");
            }
        });
    }

    @Override
    protected void setListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //actionId 为 UNSPECIFIED 或 SEARCH 时触发搜索（按键事件仅在按下时触发）
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search runs for an editor action without a key event, or on the key-down
                    // event only, so one press sends one search.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        String searchKey = mEtSearch.getText().toString().trim();
                        // A blank or whitespace-only keyword is rejected before any request is
                        // sent.
                        if (searchKey.equals("")) {
                            ToastUtil.showShort("搜索关键词不能为空!");
                            return false;
                        }
                        searchApi(searchKey);
                    }
                }
                // Returning false leaves the default editor handling in place after the search
                // starts.
                return false;
            }
        });
    }

    private void searchApi(String searchWord) {
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        params.put("title", searchWord);
        HttpUtil.post(Http.SEARCH_HOME_PAGE_URL, params, SearchHomePageBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String response) {
                SearchHomePageBean bean = (SearchHomePageBean) o;
                // An empty result list shows a message dialog instead of opening the results page.
                if (bean.getVideoManageList().size() == 0) {
                    MessageDialog messageDialog = new MessageDialog(mActivity, "搜索的数据不存在!");
                    messageDialog.setSureListener(new MessageDialog.SureListener() {
                        @Override
                        public void onSure() {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                } else {
                    Intent intent = new Intent(mActivity, SearchHomePageActivity.class);
                    intent.putExtra("data", (SearchHomePageBean) o);
                    startActivity(intent);
                }
                // The progress dialog is dismissed only after the dialog or navigation has been
                // set up.
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                toast(msg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                toast("网络错误");
            }
        });

    }

    private void intentVideo(String id, String urlType) {
        Intent intent = new Intent();
        // Url type "1" opens the video introduction by "ID", and "2" opens the online class by
        // "courseId".
        switch (urlType) {
            case "1":
                intent.setClass(mRootView.getContext(), VideoIntroductActivity.class);
                intent.putExtra("ID", id);
                break;
            case "2":
                intent.setClass(mRootView.getContext(), OnlineClassVideoActivity.class);
                intent.putExtra("courseId", id);
                break;
        }
        startActivity(intent);
    }

    private void intentCategory(String type) {
        Intent intent = new Intent();
        // Types map to screens as follows: "1" cloud home, "2" the host page switch, "3" topics,
        // "4" live list, "6" messages, "7" dialling the service hotline. Other types do nothing.
        switch (type) {
            case "1":
                intent.setClass(mActivity, CloudHomeActivity.class);
                startActivity(intent);
                break;
            case "2":
                Bundle bundle = new Bundle();
                // The host receives "which" = "3" and "which_inner" = 0 to choose the page to
                // show.
                bundle.putString("which","3");
                bundle.putInt("which_inner",0);
                callBack.call(bundle);
                break;
            case "3":
                intent.setClass(mActivity, CloudTopicActivity.class);
                startActivity(intent);
                break;
            case "4"://直播
                intent.setClass(mActivity, IndexLiveActivity.class);
                startActivity(intent);
                break;
            case "6"://消息
                intent.setClass(mActivity, MyMessageNewActivity.class);
                startActivity(intent);
                break;
            case "7"://服务热线
                // The hotline number is fetched each time the item is tapped. Failures are silent.
                HttpUtil.post(Http.HOME_GET_MOBILE, BaseNetBean.class, new INetCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        String mobile = (String) o;
                        // A null number means nothing is dialled. ACTION_DIAL only opens the
                        // dialer and does not place the call.
                        if (mobile!=null) {
                            Intent i = new Intent(Intent.ACTION_DIAL);
                            i.setData(Uri.parse("tel:" + mobile));
                            startActivity(i);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {

                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getHomeAllData();
    }

    private void getLivingStateInfo(Intent intent) {
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", intent.getStringExtra("ID"));
        HttpUtil.post(Http.GET_LIVING_STATE_INFO_URL, params, LivingStateInfoBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                LivingStateInfoBean bean = (LivingStateInfoBean) o;
                // Live state "0" (not started) and "2" (ended) start the prepared intent
                // unchanged. State "1" (live now) depends on sign-up state.
                if (bean != null && intent != null) {
                    String onLiveState = bean.getOnLiveState();
                    String signUpState = bean.getSignUpState();
                    // An onLiveState outside "0" to "2" starts nothing, and the dialog is still
                    // dismissed below. A null onLiveState throws here.
                    switch (onLiveState) {
                        case "0"://未开播
                            startActivity(intent);
                            break;
                        case "1"://正在直播
                            // Sign-up "0" asks the user to confirm applying, and the application
                            // must succeed before the player opens. "1" opens it directly. Any
                            // other value is reported as full.
                            if ("0".equals(signUpState)) {//0-未报名,1-已报名
                                CommonDialog commonDialog = new CommonDialog(mRootView.getContext(), bean.getMinPointsStr());
                                commonDialog.setSureListener(new CommonDialog.SureListener() {
                                    @Override
                                    public void onSure(String paySelect) {
                                        commonDialog.dismiss();
                                        livingApply(intent);
                                    }
                                });
                                commonDialog.show();
                            } else if ("1".equals(signUpState)) {
                                startActivity(intent);
                            } else {
                                ToastUtil.showShort("当前直播已满员");
                            }
                            break;
                        case "2"://已结束
                            startActivity(intent);
                            break;
                    }
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                toast(msg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                toast("网络错误");
            }
        });
    }

    /**
     * This overload builds the intent itself from the server state. Unlike the item-click path, a
     * not-started live opens the web learning page here, and an ended one opens the player as not
     * living.
     */
    private void getLivingStateInfo(String liveId) {
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", liveId);
        HttpUtil.post(Http.GET_LIVING_STATE_INFO_URL, params, LivingStateInfoBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                LivingStateInfoBean bean = (LivingStateInfoBean) o;
                Intent intent = new Intent();
                if (bean != null) {
                    String onLiveState = bean.getOnLiveState();
                    String signUpState = bean.getSignUpState();
                    switch (onLiveState) {
                        case "0"://未开播
                            intent.setClass(getActivity(), P3WebActivity.class);
                            StringBuffer sb = new StringBuffer();

                            sb.append(Http.URL_WEB_LIVE_LEARN);
                            sb.append("?liveId=").append(liveId);
                            sb.append("&userId=").append(Constant.userId);
                            intent.putExtra("ID", liveId);
                            intent.putExtra("com.garteno.alphay.webview.url", sb.toString());
                            startActivity(intent);
                            break;
                        case "1"://正在直播
                            intent.setClass(getActivity(), LiveVideoActivity.class);
                            intent.putExtra("isLiving", true);
                            intent.putExtra("ID", liveId);
                            // The intent is prepared before the sign-up check, so the confirm
                            // dialog can pass it to livingApply.
                            if ("0".equals(signUpState)) {//0-未报名,1-已报名
                                CommonDialog commonDialog = new CommonDialog(mRootView.getContext(), bean.getMinPointsStr());
                                commonDialog.setSureListener(new CommonDialog.SureListener() {
                                    @Override
                                    public void onSure(String paySelect) {
                                        commonDialog.dismiss();
                                        livingApply(intent);
                                    }
                                });
                                commonDialog.show();
                            } else if ("1".equals(signUpState)) {
                                startActivity(intent);
                            } else {
                                ToastUtil.showShort("当前直播已满员");
                            }
                            break;
                        case "2"://已结束
                            intent.setClass(getActivity(), LiveVideoActivity.class);
                            intent.putExtra("isLiving", false);
                            intent.putExtra("ID", liveId);
                            startActivity(intent);
                            break;
                    }

                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                toast(msg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                toast("网络错误");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMsgCount();
    }

    public void getHomeAllData() {

        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        params.put("position", "2");
        params.put("userId", Constant.userId);
        Log.e("qqq", "getHomeAllData: " + params);

        Log.e("qqq", Http.GET_HOME_DATA_URL + "?" + params);
        // The "position" value "2" and the userId are sent with every home data request.
        HttpUtil.post(Http.GET_HOME_DATA_URL, params, HomeAllDataBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                try {
                    // The progress dialog is dismissed before the data is handed to the handler.
                    // Any exception in this block is swallowed, so a bad response leaves the page
                    // unchanged.
                    ShowDialog.cancelProgressDialog();
                    HomeAllDataBean homeAllDataBean = (HomeAllDataBean) o;
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = homeAllDataBean;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                Log.e(getClass().getName().toString(), msg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Log.e(getClass().getName().toString(), strMsg);
            }
        });
    }

    /**
     * 获取消息数量
     */
    private void getHttpUnReadNewsNum(TextView tv_count) {
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.SHOW_UNREAD_MESSAGE_COUNT, params, UnReadNewsCountBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                UnReadNewsCountBean bean = (UnReadNewsCountBean) o;
                if (bean != null) {
                    // The badge is updated only while the category adapter exists.
                    if (mCategoryAdapter != null) {
                        // A count of exactly "0" hides the badge. Any other value, including an
                        // empty string, is shown as-is.
                        if ("0".equals(bean.getCount())) {
                            tv_count.setVisibility(View.GONE);
                        } else {
                            tv_count.setVisibility(View.VISIBLE);
                            tv_count.setText(bean.getCount());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });
    }


    /**
     * The live id is taken from the intent's "ID" extra. The intent is started only after the
     * apply call succeeds, and on failure the server message is shown as a toast.
     */
    private void livingApply(Intent intent) {
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("liveId", intent.getStringExtra("ID"));
        HttpUtil.post(Http.LIVING_APPLY_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                // This goes through getActivity(), so nothing starts if the fragment is no
                // longer attached when the response arrives.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                toast("网络错误");
            }
        });
    }

    /**
     * 初始化视频列表View2
     */
    private void initVideo2ListView(List<HomeAllDataBean.VideoManageListBean> data) {
        // The span count is the item count capped at 5, so 3 items fill 3 equal columns and 7
        // items use 5. The handler only calls this with a non-empty list, so the span count never
        // drops to 0, which GridLayoutManager would reject.
        int vedioSpanCount2 = data.size() < 5 ? data.size() : 5;
        mVideo2GridLayout.setSpanCount(vedioSpanCount2);
        mHomeVideo2Adapter.replaceData(data);
    }

    /**
     * 初始化视频列表View1
     */
    private void initVideo1ListView(List<HomeAllDataBean.CloudLiveManageListBean> data) {
        // Same rule with a cap of 4: 2 live items give 2 columns and 6 give 4. An empty list never
        // reaches here, because the handler hides mLlVideo1 instead.
        int vedioSpanCount1 = data.size() < 4 ? data.size() : 4;
        mVideo1GridLayout.setSpanCount(vedioSpanCount1);
        mHomeVideo1Adapter.replaceData(data);
    }

    /**
     * 初始化分类显示列表
     */
    private void initCategoryView(List<HomeAllDataBean.PhoneClassifyListBean> data) {
        mCategoryAdapter.replaceData(data);
        checkMsgCount();
    }

    private void checkMsgCount() {
        // onResume can run before the home data arrives. With an empty adapter there is no badge
        // to update, so nothing is requested.
        if (mCategoryAdapter.getData().size() <= 0)
            return;
        for (int i = 0; i < mCategoryAdapter.getData().size(); i++) {
            // Only category type "6" carries the unread-message badge. Every matching position
            // gets its own request.
            if (mCategoryAdapter.getData().get(i).getType().equals("6")) {
                Log.e("qqq", "checkMsgCount: " + i);
                final int position = i;
                // The lookup is posted so it runs after the RecyclerView has laid out the items
                // just set by replaceData. Before layout, getViewByPosition returns null and the
                // badge would never be fetched.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //获取某个需要的View
                        TextView tv_count = (TextView) mCategoryAdapter.getViewByPosition(mRecyclerviewHomeCategory, position, R.id.tv_count);
                        if (tv_count != null) {
                            getHttpUnReadNewsNum(tv_count);
                        }
                    }
                });
            }
        }
    }

    /**
     * 初始化Banner数据
     */
    private void initBannerView(List<HomeAllDataBean.CarouselInfoListBean> bean) {
        ArrayList<String> banner_url_temp = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            banner_url_temp.add(bean.get(i).getWebImgUrl());
        }
        Log.e(TAG, "banner_url_temp: " + banner_url_temp.size());
        // The early return only skips the layout and banner setup. The URL list above has already
        // been built by then.
        if (mBanner == null) return;
        // Banner height is the screen width minus 43dp, divided by 2.3333333 (about a 7:3 ratio).
        // For example, at 1080px wide and density 3, (1080 - 129) / 2.333 gives about 407px.
        int height = (int) ((ScreenUtils.getScreenWidth(mActivity) - DensityUtil.dp2px(43)) / 2.3333333f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mActivity), height);
        params.topMargin = DensityUtil.dp2px(10);
        mBanner.setLayoutParams(params);

        Log.e("qqq", "initBannerView: ");
        mBanner.initBanner(banner_url_temp, true)
                .addPageMargin(-18, 20)
                .addStartTimer(5)
                .addRoundCorners(20)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // A banner opens only when its isView flag is exactly "1". Any other
                        // value, including null from the server, shows the no-permission toast
                        // instead. Null would actually throw here.
                        if (!bean.get(position).getIsView().equals("1")) {
                            ToastUtil.showShort("没有权限观看");
                            return;
                        }
                        Intent intent = new Intent();
                        Log.e("qqq", "onBannerClick: " + bean.get(position).getType());
                        switch (bean.get(position).getType()) {
                            case "1"://视频班详情
                                intent.setClass(mRootView.getContext(), OnlineClassVideoActivity.class);
                                intent.putExtra("courseId", bean.get(position).getRid());
                                break;
                            case "2"://直播详情
                                getLivingStateInfo(bean.get(position).getRid());
                                // Intent is set to null for branches that navigate asynchronously
                                // themselves, so the startActivity call below skips them.
                                intent = null;
                                break;
                            case "3":
                                intent.setClass(mRootView.getContext(), TrainingClassDetailActivity.class);
                                intent.putExtra("TrainingClassDetailActivity.ID", bean.get(position).getRid());
                                break;
                            case "4":
                                intent = null;
                                break;
                            case "5"://视频介绍
                                intent.setClass(mRootView.getContext(), VideoIntroductActivity.class);
                                intent.putExtra("ID", bean.get(position).getRid());
                                break;
                            case "6":
                                intent.setClass(mRootView.getContext(), ExpertsDetailActivity.class);
                                intent.putExtra("ID", bean.get(position).getRid());
                                break;
                            case "7"://公告
                                getNoticeData(bean.get(position).getRid());
                                intent = null;
                                break;
                            case "8"://问卷
                                getQuestionWebData(bean.get(position).getRid());
                                intent = null;
                                break;
                            default:
                                ToastUtil.showShort(R.string.banner_default_message);
                                intent = null;
                                break;
                        }

                        // Only the branches that filled in a class and extras reach this start.
                        // Type "4" deliberately does nothing.
                        if (intent != null) {
                            mRootView.getContext().startActivity(intent);
                        }
                    }
                });
    }

    private void getQuestionWebData(String rid) {
        // The questionnaire page is opened directly, with the user id and banner rid as query
        // parameters, and no request is made first.
        String sb = Http.WEB_BANNER_TO_QUESTION_URL + "?userId=" + Constant.userId + "&id=" + rid;
        Intent intent = new Intent(mActivity, P2WebActivity.class);
        intent.putExtra("com.garteno.alphay.webview.url", sb);
        intent.putExtra("com.garteno.alphay.webview.name", "问卷详情");
        mActivity.startActivity(intent);
    }

    private void getNoticeData(final String id) {
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        params.put("id", id);
        HttpUtil.post(Http.GET_HOME_NOTICE_URL, params, HomeNoticeDataBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                HomeNoticeDataBean data = (HomeNoticeDataBean) o;
                // A null notice response opens nothing, but the progress dialog is still
                // dismissed.
                if (data != null) {
                    Intent intent = new Intent(mActivity, P6WebActivity.class);
                    // The notice page URL uses the id passed in, not a value from the response.
                    intent.putExtra("com.garteno.alphay.webview.url", Http.NOTICE_WEB_URL + "?id=" + id);
                    intent.putExtra("com.garteno.alphay.webview.name", data.getNotice_name());
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                toast(msg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                toast("网络错误");
            }
        });
    }

    private void intentNotice(HomeNoticeDataBean data) {
        String type = data.getType();
        String link_id = data.getLink_id();
        Intent intent = new Intent();
        // Notice types differ from banner types: "1" training class, "2" live, "3" expert, "4"
        // online class. Unlisted types start nothing.
        switch (type) {
            case "1":
                intent.setClass(mRootView.getContext(), TrainingClassDetailActivity.class);
                intent.putExtra("TrainingClassDetailActivity.ID", link_id);
                break;
            case "2":
                getLivingStateInfo(link_id);
                intent = null;
                break;
            case "3":
                intent.setClass(mRootView.getContext(), ExpertsDetailActivity.class);
                intent.putExtra("ID", link_id);
                break;
            case "4":
                intent.setClass(mRootView.getContext(), OnlineClassVideoActivity.class);
                intent.putExtra("courseId", link_id);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * Home data is delivered through this Handler as message what == 1, so the views are updated
     * on the thread that created the fragment's Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && mLlVideo1 != null) {
                if (msg.obj instanceof HomeAllDataBean) {
                    HomeAllDataBean bean = (HomeAllDataBean) msg.obj;
                    // Each section is refreshed only when its list is non-null and non-empty.
                    // Otherwise banner and category keep their previous contents, while the two
                    // video sections are hidden.
                    if (bean.getCarouselInfoList() != null && bean.getCarouselInfoList().size() > 0) {
                        initBannerView(bean.getCarouselInfoList());
                    }
                    if (bean.getPhoneClassifyList() != null && bean.getPhoneClassifyList().size() > 0) {
                        initCategoryView(bean.getPhoneClassifyList());
                    }
                    if (bean.getCloudLiveManageList() != null && bean.getCloudLiveManageList().size() > 0) {
                        mLlVideo1.setVisibility(View.VISIBLE);
                        initVideo1ListView(bean.getCloudLiveManageList());
                    } else {
                        mLlVideo1.setVisibility(View.GONE);
                    }
                    if (bean.getVideoManageList() != null && bean.getVideoManageList().size() > 0) {
                        mLlVideo2.setVisibility(View.VISIBLE);
                        initVideo2ListView(bean.getVideoManageList());
                    } else {
                        mLlVideo2.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views are null until this bind runs, so initView and the listeners must come
        // after it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Toasts through the activity; an answer that arrives after the fragment left shows nothing. */
    private void toast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound after the base class tears down its view. Callbacks that arrive later
        // find the bound fields null.
        unbinder.unbind();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.homepage_new_fragment_layout;
    }

    @Override
    public void onClick(View v) {

    }
}
