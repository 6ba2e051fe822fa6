/*
 * Loads the signed-in user's live sessions in one request and splits them into three scrolling
 * sections: living, upcoming and past. Tapping a row builds an Intent for that row, then sends a
 * second request for the session's current state before anything opens. When a live session needs
 * sign-up, a confirm dialog leads to a third request, and the Intent is started only after that
 * succeeds. The three lists, their adapters and the canLoad and isFirstLoad flags are shared by
 * these steps. setUserVisibleHint must set canLoad before initLogic or refresh will fetch
 * anything.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.LiveVideoActivity;
import com.garteno.alphay.adapter.p1.IndexLiveAdapter;
import com.garteno.alphay.bean.p1.LiveDetailBean;
import com.garteno.alphay.bean.p1.LiveListBean;
import com.garteno.alphay.bean.p3.LivingStateInfoBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P3WebActivity;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.entity.net.BaseNetBean;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMListViewForScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/*
        功能：首页直播列表
*/
public class IndexLiveFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Holds the inflated layout so initContentView inflates it once. Later calls reuse the same
     * view, lists and adapters instead of recreating them.
     */
    private View view;
    private BMListViewForScrollView livingListView;  // 直播中
    private BMListViewForScrollView liveSoonListView; // 即将开始
    private BMListViewForScrollView livedListView;//往期回顾
    private IndexLiveAdapter livingAdapter;
    private IndexLiveAdapter liveSoonAdapter;
    private IndexLiveAdapter livedAdapter;
    /**
     * The backing lists are never reassigned. getLiveList only empties and refills them in place
     * and then calls notifyDataSetChanged on the matching adapter. onItemClick indexes them
     * directly by the clicked position.
     */
    private List<LiveDetailBean> livingList; // 直播中
    private List<LiveDetailBean> liveSoonList;//即将开始
    private List<LiveDetailBean> livedList;// 往期回顾

    private RelativeLayout livingLinearLayout;
    private RelativeLayout livedLinearLayout;
    private RelativeLayout liveSoonLinearLayout;
    private PullToRefreshScrollView sv_act; //下拉刷新
    private TextView mMsgShow;// 显示没有数据的提示

    /**
     * isFirstLoad is set to false only in initLogic, after an automatic load has actually run.
     * canLoad becomes true once the page is visible with a non-empty user id, and nothing sets it
     * back to false.
     */
    private boolean isFirstLoad = true; // 第一次加载
    private boolean canLoad = false;    // 是否可以加载数据 true:可以加载数据 false:不加载

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup group,
                                   Bundle bundle) {
        // Lists and adapters are built only on the first inflation, so data already loaded
        // survives when the base class asks for the content view again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_index_live, group, false);
            livingList = new ArrayList();
            liveSoonList = new ArrayList();
            livedList = new ArrayList();
            livingAdapter = new IndexLiveAdapter(getActivity(), livingList);
            liveSoonAdapter = new IndexLiveAdapter(getActivity(), liveSoonList);
            livedAdapter = new IndexLiveAdapter(getActivity(), livedList);
            // Type codes 1, 2 and 3 mark the living, upcoming and past adapters respectively.
            livingAdapter.setType(1);
            liveSoonAdapter.setType(2);
            livedAdapter.setType(3);
            // rootView is the base-class field; its context is later used to build the sign-up
            // CommonDialog.
            rootView = view;
        }
        return view;
    }

    // 刷新直播列表
    public void refresh(){
        if(canLoad){
            getLiveList();
        }
    }

    @Override
    protected void initView() {
        livingListView = (BMListViewForScrollView) view
                .findViewById(R.id.lv_living);
        liveSoonListView = (BMListViewForScrollView) view
                .findViewById(R.id.lv_live_soon);
        livedListView = (BMListViewForScrollView) view
                .findViewById(R.id.lv_lived);
        livingLinearLayout = (RelativeLayout) view.findViewById(R.id.ll_living);
        livedLinearLayout = (RelativeLayout) view.findViewById(R.id.ll_lived);
        liveSoonLinearLayout = (RelativeLayout) view.findViewById(R.id.ll_live_soon);
        sv_act = (PullToRefreshScrollView) view.findViewById(R.id.sv_live);
        mMsgShow = (TextView) view.findViewById(R.id.tv_showmsg);
    }

    @Override
    protected void initLogic() {
        sv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        // Turning off focus keeps the nested list views from taking focus inside the surrounding
        // scroll view.
        livingListView.setFocusable(false);
        liveSoonListView.setFocusable(false);
        livedListView.setFocusable(false);
        livingListView.setAdapter(livingAdapter);
        liveSoonListView.setAdapter(liveSoonAdapter);
        livedListView.setAdapter(livedAdapter);
        // One listener serves all three lists; onItemClick tells them apart by comparing the
        // parent with each list view.
        livingListView.setOnItemClickListener(this);
        liveSoonListView.setOnItemClickListener(this);
        livedListView.setOnItemClickListener(this);
        // This automatic load runs only if setUserVisibleHint already set canLoad before the views
        // were set up. Otherwise isFirstLoad stays true and a load has to come from refresh.
        if (canLoad && isFirstLoad) {
            getLiveList();
            isFirstLoad = false; // 设置成非第一次加载
        }
    }

    /**
     * Only sets a flag and never starts a request itself. While isFirstLoad is still true and no
     * user id is stored, each time the page becomes visible it shows the sign-in toast again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isFirstLoad) {
            if (TextUtils.isEmpty(Constant.userId)) {
                ToastUtil.showShort("请登录后查看！");
            } else {
                canLoad = true;
            }
        }
    }

    /*
     * list点击事件跳转到对应直播详情 (non-Javadoc)
     *
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The Intent is only prepared here. The living and past sections target LiveVideoActivity
        // with isLiving true or false. The upcoming section targets the web page, with the URL
        // built from the row id and user id; for example, id 42 and user 7 append
        // "?liveId=42&userId=7". Any parent that is neither the living nor the upcoming list falls
        // into the past-list branch.
        Intent intent;
        if (parent == livingListView) {
            intent = new Intent();
            intent.setClass(getActivity(), LiveVideoActivity.class);

            intent.putExtra("isLiving", true);
            intent.putExtra("ID", livingList.get(position).getId());

        }else if(parent == liveSoonListView){
            intent = new Intent();
            intent.setClass(getActivity(), P3WebActivity.class);

            StringBuffer url = new StringBuffer();
            url.append(Http.URL_WEB_LIVE_LEARN).append("?liveId=")
                    .append(liveSoonList.get(position).getId())
                    .append("&userId=").append(Constant.userId);

            intent.putExtra("ID", liveSoonList.get(position).getId());
            intent.putExtra("com.garteno.alphay.webview.url", url.toString());
        } else {
            intent = new Intent();
            intent.setClass(getActivity(), LiveVideoActivity.class);

            intent.putExtra("isLiving", false);
            intent.putExtra("ID", livedList.get(position).getId());
        }
        // 查询当前直播相关信息
        getLivingStateInfo(intent, parent);
    }

    /**
     * 获取直播列表
     */
    private void getLiveList() {
        // The progress dialog shown here is cancelled by onSuccess, onFailure and onNetError. The
        // request carries the user's role from Constant.userType.
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("roleId", Constant.userType);
        HttpUtil.post(Http.GET_LIVE_LIST, ajaxParams, LiveListBean.class,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object s, String strMsg) {
                        // Response fields map as CloudLive_1 to living, CloudLive_0 to upcoming
                        // and CloudLive_2 to past. Each section is shown only when its field is
                        // non-null and non-empty. For example, if only CloudLive_2 holds three
                        // items, the living and upcoming containers stay hidden, the past list
                        // shows three rows, and isHasLive becomes true.
                        LiveListBean bean = (LiveListBean) s;
                        boolean isHasLive = false;
                        // All three lists are cleared before any refill, so a section missing from
                        // the response ends up empty, and its container is hidden.
                        livingList.clear();
                        liveSoonList.clear();
                        livedList.clear();
                        livingAdapter.notifyDataSetChanged();
                        liveSoonAdapter.notifyDataSetChanged();
                        livedAdapter.notifyDataSetChanged();
                        livingLinearLayout.setVisibility(View.GONE);
                        liveSoonLinearLayout.setVisibility(View.GONE);
                        livedLinearLayout.setVisibility(View.GONE);
                        // 直播中
                        if (bean.getCloudLive_1() != null
                                && bean.getCloudLive_1().size() != 0) {
                            isHasLive = true;
                            livingList.addAll(bean.getCloudLive_1());
                            livingLinearLayout.setVisibility(View.VISIBLE);
                            livingAdapter.notifyDataSetChanged();
                        }
                        // 即将开始
                        if (bean.getCloudLive_0() != null
                                && bean.getCloudLive_0().size() != 0) {
                            isHasLive = true;
                            liveSoonList.addAll(bean.getCloudLive_0());
                            liveSoonLinearLayout.setVisibility(View.VISIBLE);
                            liveSoonAdapter.notifyDataSetChanged();
                        }
                        // 往期回顾
                        if (bean.getCloudLive_2() != null
                                && bean.getCloudLive_2().size() != 0) {
                            isHasLive = true;
                            livedList.addAll(bean.getCloudLive_2());
                            livedLinearLayout.setVisibility(View.VISIBLE);
                            livedAdapter.notifyDataSetChanged();
                        }
                        // 如果直播列表都为空，显示无数据提示
                        if (!isHasLive) {
                            mMsgShow.setVisibility(View.VISIBLE);
                        } else {
                            mMsgShow.setVisibility(View.GONE);
                        }
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取当前直播状态信息
     */
    private void getLivingStateInfo(final Intent intent, final AdapterView<?> parent) {
        // The session id sent as onLiveId is read back from the Intent's "ID" extra that
        // onItemClick stored.
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("userId", Constant.userId);
        ajaxParams.put("onLiveId", intent.getStringExtra("ID"));
        HttpUtil.post(Http.GET_LIVING_STATE_INFO_URL, ajaxParams,
                LivingStateInfoBean.class, new INetCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object s, String strMsg) {
                        LivingStateInfoBean bean = (LivingStateInfoBean) s;
                        if (null != bean && null != intent) {
                            // 根据不同的直播状态执行相应的操作
                            String liveStatus = bean.getOnLiveState();// 直播状态
                            String signStatus = bean.getSignUpState();// 报名状态
                            // Maps the server's string state to a number. Any value other than
                            // "0", "1" or "2" leaves liveType at -1, so nothing opens and only the
                            // progress dialog is cancelled.
                            int liveType = -1;
                            switch (liveStatus){
                                case "0":
                                    liveType = 0;
                                    break;
                                case "1":
                                    liveType = 1;
                                    break;
                                case "2":
                                    liveType = 2;
                                    break;
                                default:
                                    break;
                            }
                            // States 0 and 2 open the prepared Intent at once. State 1 also
                            // depends on the sign-up status: "0" asks the user to sign up first,
                            // "1" opens the Intent, and any other value reports that the session
                            // is full.
                            switch (liveType){
                                case 0:  // 即将直播
                                    startActivity(intent);
                                    break;
                                case 1://直播中
                                    if ("0".equals(signStatus)) {// 未报名
                                        // The dialog receives the points text from the response.
                                        // Confirming it dismisses the dialog and calls
                                        // livingApply, which opens the Intent only if sign-up
                                        // succeeds.
                                        final CommonDialog dialog = new CommonDialog(rootView.getContext(), bean.getMinPointsStr());
                                        dialog.setSureListener(new CommonDialog.SureListener() {
                                            @Override
                                            public void onSure(String message) {// 点击确定
                                                dialog.dismiss();
                                                livingApply(intent);
                                            }
                                        });
                                        dialog.show();
                                    } else if ("1".equals(signStatus)) {// 已报名
                                        startActivity(intent);
                                    } else {// 当前直播已满员
                                        ToastUtil.showShort("当前直播已满员");
                                    }

                                    break;

                                case 2://直播结束
                                    startActivity(intent);
                                    break;

                                default:
                                    break;
                            }
                        }
                        // Cancelled even when the bean or Intent is null. In the sign-up case this
                        // happens while the confirm dialog is still waiting for the user.
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 直播报名
     */
    private void livingApply(final Intent intent) {
        // Shows no progress dialog of its own. On success it starts the same Intent, so the extras
        // set in onItemClick reach the target screen. On failure only the server message or a
        // network-error toast appears.
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("userId", Constant.userId);
        ajaxParams.put("liveId", intent.getStringExtra("ID"));
        HttpUtil.post(Http.LIVING_APPLY_URL, ajaxParams, BaseNetBean.class,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object s, String strMsg) {
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
