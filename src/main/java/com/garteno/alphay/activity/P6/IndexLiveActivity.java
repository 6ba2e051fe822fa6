/*
 * Screen that lists cloud live sessions in three sections (live now, upcoming and finished) and
 * runs a server state check on each tap before it opens a session. initLogic sends users without a
 * user id to LoginActivity. Otherwise it sets up one IndexLiveAdapter per section, each over its
 * own list, and calls getLiveList, which refills all three lists from one response. onItemClick
 * builds the target Intent for the tapped section. getLivingStateInfo then asks the server for the
 * live and sign-up state and either starts that Intent, shows a sign-up dialog that leads to
 * livingApply, or shows a toast. The finished section's adapter callback opens a payment screen
 * for a result, and a matching result reloads the list.
 */
package com.garteno.alphay.activity.P6;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.TrainingPay2Activity;
import com.garteno.alphay.activity.p3.LiveVideoActivity;
import com.garteno.alphay.activity.p4.LoginActivity;
import com.garteno.alphay.adapter.p1.IndexLiveAdapter;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.BaseSimpleBean;
import com.garteno.alphay.bean.p1.LiveDetailBean;
import com.garteno.alphay.bean.p1.LiveListBean;
import com.garteno.alphay.bean.p3.LivingStateInfoBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P3WebActivity;
import com.bm.lib.common.entity.net.BaseNetBean;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpCallBack;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMListViewForScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * One click handler serves all three list views; onItemClick tells them apart by comparing the
 * AdapterView it receives with each field.
 */
public class IndexLiveActivity extends BaseV7Activity
        implements AdapterView.OnItemClickListener {
    /**
     * IndexLiveActivity_ViewBinding assigns these package-visible view fields when
     * ButterKnife.bind runs, so they are null until then.
     */
    LinearLayout mLlTitleBack;
    TextView mTvTitleName;
    TextView mMsgShow;
    RelativeLayout livingLinearLayout;
    BMListViewForScrollView livingListView;
    RelativeLayout liveSoonLinearLayout;
    BMListViewForScrollView liveSoonListView;
    RelativeLayout livedLinearLayout;
    BMListViewForScrollView livedListView;


    /**
     * Shipping details and live id are captured by the finished-section callback and later posted
     * by saveAddress.
     */
    private String userName;
    private String phone;
    private String address;
    private String liveId;
    private String payType;
    PullToRefreshScrollView sv_act;
    private boolean isFirstLoad = true;
    private boolean canLoad = false;

    /**
     * getLiveList clears and refills these lists in place and then notifies the matching adapter.
     * It never replaces the lists. They exist only when a user id was present in initLogic.
     */
    private List<LiveDetailBean> livingList;
    private List<LiveDetailBean> liveSoonList;
    private List<LiveDetailBean> livedList;

    /**
     * Each adapter receives a section type in initLogic: 1 for live, 2 for upcoming, 3 for
     * finished.
     */
    private IndexLiveAdapter livingAdapter;
    private IndexLiveAdapter liveSoonAdapter;
    private IndexLiveAdapter livedAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_index_live);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mLlTitleBack.setVisibility(View.VISIBLE);
        mTvTitleName.setVisibility(View.VISIBLE);
        mTvTitleName.setText("云直播");
        mLlTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initLogic() {

        // An empty or null Constant.userId counts as logged out. The screen then finishes before
        // the lists and adapters are created, and getLiveList and the click handlers depend on
        // those objects.
        if (TextUtils.isEmpty(Constant.userId)) {
            ToastUtil.showShort("请登录后查看！");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            livingList = new ArrayList<>();
            liveSoonList = new ArrayList<>();
            livedList = new ArrayList<>();

            livingAdapter = new IndexLiveAdapter(this, livingList);
            liveSoonAdapter = new IndexLiveAdapter(this, liveSoonList);
            livedAdapter = new IndexLiveAdapter(this, livedList);
            // 回调
            livedAdapter.setListener(new IndexLiveAdapter.OnAddressCallback() {
                @Override
                public void onAddressBack(String liveId, String userName, String phone, String address, String amount) {
                    IndexLiveActivity.this.userName = userName;
                    IndexLiveActivity.this.phone = phone;
                    IndexLiveActivity.this.address = address;
                    IndexLiveActivity.this.liveId = liveId;
                    Intent intent = new Intent();
                    intent.setClass(IndexLiveActivity.this, TrainingPay2Activity.class);
                    intent.putExtra("jine", amount);
                    intent.putExtra("type", 1);
                    intent.putExtra("v11", userName);
                    intent.putExtra("v12", phone);
                    intent.putExtra("v13", address);
                    intent.putExtra("v14", liveId);
                    startActivityForResult(intent, 401);
                }
            });

            livingAdapter.setType(1);
            liveSoonAdapter.setType(2);
            livedAdapter.setType(3);
            // Only pull-up refresh is enabled on the scroll view.
            sv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
            livingListView.setFocusable(false);
            liveSoonListView.setFocusable(false);
            livedListView.setFocusable(false);

            livingListView.setAdapter(livingAdapter);
            liveSoonListView.setAdapter(liveSoonAdapter);
            livedListView.setAdapter(livedAdapter);

            livingListView.setOnItemClickListener(this);
            liveSoonListView.setOnItemClickListener(this);
            livedListView.setOnItemClickListener(this);
            // First load. After this, the list reloads only after a payment result or a saved
            // address.
            getLiveList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 401 from the payment launch and result code 1234. Any other
        // combination, including a cancelled payment, leaves the list as it is.
        if (requestCode == 401 && resultCode == 1234) {
            getLiveList();
        }
    }

    /**
     * Posts the stored shipping fields with the user id. On a "yes" success flag it reloads the
     * lists and shows the server message as a long toast; otherwise it shows it as a short toast.
     * The progress dialog opens in onStart and is closed in every callback.
     */
    private void saveAddress() {
        AjaxParams params = Http.getParams();
        params.put("username", userName);
        params.put("phone", phone);
        params.put("address", address);
        params.put("liveId", liveId);
        params.put("payType", payType);
        params.put("userId", Constant.userId);
        Log.e("qq", "saveAddress: "+Http.SAVE_GOODS_ORDER_URL);
        Log.e("qq", "saveAddress: "+params);
        HttpUtil.post(Http.SAVE_LIVING_ADDRESS_URL, params, new HttpCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(IndexLiveActivity.this);
            }

            @Override
            public void onSuccess(Object o) {
                // This callback receives the raw JSON string and parses it here, whereas the other
                // requests use typed callbacks.
                BaseSimpleBean baseSimpleBean = new Gson().fromJson((String) o, BaseSimpleBean.class);
                if ("yes".equals(baseSimpleBean.getSuccess())) {
                    getLiveList();
                    ToastUtil.showLong(baseSimpleBean.getMessage());
                    ShowDialog.cancelProgressDialog();
                } else {
                    ToastUtil.showShort(baseSimpleBean.getMessage());
                    ShowDialog.cancelProgressDialog();
                }
                Log.e("qq", "onSuccess: " + new Gson().toJson(o));
            }

            @Override
            public void onFailure(Throwable throwable, int i, String s) {

                ToastUtil.showShort(s);
                ShowDialog.cancelProgressDialog();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);
    }

    //获取列表
    private void getLiveList() {
        // The dialog opens here instead of in onStart, so each of the three callbacks below must
        // close it.
        ShowDialog.showProgressDialog(this);
        AjaxParams ajaxParams = Http.getParams();
        // The list request sends only Constant.userType, as roleId.
        ajaxParams.put("roleId", Constant.userType);
        Log.e("QQQ", "getLiveList: "+Http.GET_LIVE_LIST + ajaxParams);
        HttpUtil.post(Http.GET_LIVE_LIST, ajaxParams, LiveListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                LiveListBean bean = (LiveListBean) o;
                // The lists are cleared before the null checks. A section the server omits
                // therefore ends up empty, and its container is hidden.
                livingList.clear();
                liveSoonList.clear();
                livedList.clear();
                livingAdapter.notifyDataSetChanged();
                liveSoonAdapter.notifyDataSetChanged();
                livedAdapter.notifyDataSetChanged();
                livingLinearLayout.setVisibility(View.GONE);
                liveSoonLinearLayout.setVisibility(View.GONE);
                livedLinearLayout.setVisibility(View.GONE);
                boolean isOk = false;
                //type:0,1,2(未开始,直播中，已结束):
                if (bean.getCloudLive_1() != null && bean.getCloudLive_1().size() != 0) {
                    isOk = true;
                    livingList.addAll(bean.getCloudLive_1());
                    livingLinearLayout.setVisibility(View.VISIBLE);
                    livingAdapter.notifyDataSetChanged();
                }
                if (bean.getCloudLive_0() != null && bean.getCloudLive_0().size() != 0) {
                    isOk = true;
                    liveSoonList.addAll(bean.getCloudLive_0());
                    liveSoonLinearLayout.setVisibility(View.VISIBLE);
                    liveSoonAdapter.notifyDataSetChanged();
                }
                if (bean.getCloudLive_2() != null && bean.getCloudLive_2().size() != 0) {
                    isOk = true;
                    livedList.addAll(bean.getCloudLive_2());
                    livedLinearLayout.setVisibility(View.VISIBLE);
                    livedAdapter.notifyDataSetChanged();
                }
                // mMsgShow is the empty-state message and appears only when no section received
                // any rows.
                if (!isOk) {
                    mMsgShow.setVisibility(View.VISIBLE);
                } else {
                    mMsgShow.setVisibility(View.GONE);
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(IndexLiveActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(IndexLiveActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //跳转
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        Intent intent;
        // Any view other than the live or upcoming list is treated as the finished list.
        if (adapterView == livingListView) {
            intent = new Intent();
            intent.setClass(this, LiveVideoActivity.class);
            intent.putExtra("isLiving", true);
            // i indexes the list that backs the tapped view, and each view has its own list.
            intent.putExtra("ID", livingList.get(i).getId());
        } else if (adapterView == liveSoonListView) {
            intent = new Intent();
            intent.setClass(this, P3WebActivity.class);
            StringBuffer sbUrl = new StringBuffer();
            // Upcoming sessions open a web page whose query carries the session and user ids, for
            // example URL_WEB_LIVE_LEARN + "?liveId=7&userId=42".
            sbUrl.append(Http.URL_WEB_LIVE_LEARN).append("?").append("liveId=").append(liveSoonList.get(i).getId())
                    .append("&userId=").append(Constant.userId);
            intent.putExtra("ID", liveSoonList.get(i).getId());
            intent.putExtra("com.garteno.alphay.webview.url", sbUrl.toString());
        } else {
            intent = new Intent();
            intent.setClass(this, LiveVideoActivity.class);
            intent.putExtra("isLiving", false);
            intent.putExtra("ID", livedList.get(i).getId());
        }

        // No screen opens here. The prepared Intent starts only if the state check allows it.
        getLivingStateInfo(intent, adapterView);
    }

    //直播状态接口
    private void getLivingStateInfo(final Intent intent, final AdapterView<?> mAdapterView) {
        ShowDialog.showProgressDialog(this);
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("userId", Constant.userId);
        // The "ID" extra set in onItemClick identifies the session and is sent as onLiveId.
        ajaxParams.put("onLiveId", intent.getStringExtra("ID"));

        HttpUtil.post(Http.GET_LIVING_STATE_INFO_URL, ajaxParams, LivingStateInfoBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                LivingStateInfoBean bean = (LivingStateInfoBean) o;
                if (bean != null && intent != null) {
                    String onLiveState = bean.getOnLiveState();
                    String signUpState = bean.getSignUpState();
                    // onLiveState "0" or "2" starts the Intent directly. For "1", signUpState
                    // decides: "0" shows the sign-up dialog, "1" starts the Intent, and any other
                    // value shows the full-session toast. Any other onLiveState opens nothing.
                    switch (onLiveState) {
                        case "0":
                            //未开始
                            startActivity(intent);
                            break;
                        case "1":
                            //开始中
                            if ("0".equals(signUpState)) {//未报名

                                // The dialog shows the minimum points string from the response.
                                // Its sure callback dismisses the dialog and signs the user up; it
                                // does not use the point value passed to it.
                                final CommonDialog dialog = new CommonDialog(IndexLiveActivity.this, bean.getMinPointsStr());

                                dialog.setSureListener(new CommonDialog.SureListener() {
                                    @Override
                                    public void onSure(String point) {
                                        dialog.dismiss();
                                        livingApply(intent);
                                    }
                                });
                                dialog.show();

                            } else if ("1".equals(signUpState)) {//已报名
                                startActivity(intent);
                            } else {
                                //已满员
                                ToastUtil.showShort("当前直播已满员");
                            }
                            break;
                        case "2":
                            //结束了
                            startActivity(intent);
                            break;
                    }
                }
                // The progress dialog closes right after the switch, so it is already gone while
                // the sign-up dialog waits for the user.
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(IndexLiveActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(IndexLiveActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 报名接口
     */
    private void livingApply(final Intent intent) {
        // No progress dialog is shown for this request. On success it starts the Intent prepared
        // in onItemClick; on either kind of failure it only shows a toast and the user stays on
        // the list.
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("userId", Constant.userId);
        ajaxParams.put("liveId", intent.getStringExtra("ID"));

        HttpUtil.post(Http.LIVING_APPLY_URL, ajaxParams, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                startActivity(intent);
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(IndexLiveActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                Toast.makeText(IndexLiveActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
