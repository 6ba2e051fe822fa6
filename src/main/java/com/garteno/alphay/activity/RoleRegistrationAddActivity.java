/*
 * Loads the awards the current user can add, lets the user tick rows, and posts the ticked entries
 * back to the server. initLogic builds the empty shared list and its adapter, then calls
 * getHttpList, whose OkGo callback refills that list. The item click handler flips each entry's
 * check flag, and the add button gathers the flagged entries for addAwardmanagment, which sends
 * them through the HttpUtil client and closes the screen on success. onStop and onRestart pair up
 * through Constant's active flag to log background and foreground transitions while the user is
 * logged in.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.AwardManagementAdapter;
import com.garteno.alphay.bean.AwardManagement;
import com.garteno.alphay.bean.RegistrationBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

public class RoleRegistrationAddActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Pull modes are disabled below, so this acts as a plain list; onRefreshComplete is still
     * called after each load.
     */
    private PullToRefreshListView lv_act;
    /**
     * Shared with the adapter by reference: setData and the click handler change this list in
     * place and then notify the adapter, so it must not be reassigned after initLogic.
     */
    List<AwardManagement.EDataEntity> list;
    private AwardManagementAdapter adapter;

    private LinearLayout backLinearLayout;
    private TextView titleTextView;

    private LinearLayout ll_title_in;
    private TextView addTextView;
    private TextView cancleTextView;

    private int httpPage = 1;
    private boolean isSelectAll = true;
    private boolean isEdit = false;
    private int clickPosition = 0;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_role_registration_add);
    }

    @Override
    protected void initView() {
        lv_act = (PullToRefreshListView) findViewById(R.id.lv_list);
        lv_act.setMode(PullToRefreshBase.Mode.DISABLED);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ll_title_in = (LinearLayout) findViewById(R.id.ll_title_in);
        addTextView = (TextView) findViewById(R.id.tv_add);
        cancleTextView = (TextView) findViewById(R.id.tv_cancle);

    }


    @Override
    protected void initLogic() {
        //title
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        // Created before the adapter so the adapter is given this same instance.
        list = new ArrayList<>();
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(getResources().getText(R.string.award_add));

        ll_title_in.setVisibility(View.VISIBLE);


        adapter = new AwardManagementAdapter(this, list, false);
        lv_act.setAdapter(adapter);

        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's position is one ahead of the data index, so row position 1 maps
                // to entry 0. The flag is stored on the entry itself so the add button can read
                // the selection later.
                boolean checkId = list.get(position - 1).isCheckId();
                list.get(position - 1).setCheckId(!(checkId));
                ((CheckBox) view.findViewById(R.id.delete_icon)).setChecked(!checkId);

            }
        });

        lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        addTextView.setOnClickListener(this);
        cancleTextView.setOnClickListener(this);


        // The choices are fetched once here, not on resume, so they reflect the state when the
        // screen opened.
        getHttpList();
    }


    /**
     * Appends rather than replaces; callers clear the list first when a full reload is wanted.
     */
    private void setData(AwardManagement awardManagement) {
        list.addAll(awardManagement.getEData());
        adapter.notifyDataSetChanged();
    }

    int num = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_add:
                // Collects ticked entries in list order; an empty result is handled by
                // addAwardmanagment, which shows a toast and sends no request.
                List<AwardManagement.EDataEntity> eDataEntities = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AwardManagement.EDataEntity eDataEntity = list.get(i);
                    if (eDataEntity.isCheckId()) {
                        eDataEntities.add(eDataEntity);
                    }
                }
                addAwardmanagment(eDataEntities);


                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * Sets or clears only the translucent status bit and leaves the other window flags as they
     * are; for example, flags of 0 with on=true end up with just that bit set.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void getHttpList() {
        Map<String, String> params = new HashMap<>();
        // The request carries only the user id, and JsonCallback parses the response into a
        // RegistrationBean.
        params.put("userId", Constant.userId);
        OkGo.<RegistrationBean>post(Http.GET_AWARD_MANAGEMENT_ADD_LIST)
                .params(params).execute(new JsonCallback<RegistrationBean>() {
            @Override
            public void onStart(Request<RegistrationBean, ? extends Request> request) {
                super.onStart(request);
                ShowDialog.showProgressDialog(RoleRegistrationAddActivity.this);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<RegistrationBean> response) {
                RegistrationBean body = response.body();
                AwardManagement eData = body.getData();
                // Only a non-empty list whose first entry is non-null replaces the rows; a null or
                // empty payload leaves the current rows on screen.
                if (null != eData && null != eData.getEData() && !eData.getEData().isEmpty()
                        && null != eData.getEData().get(0)) {
                    list.clear();
                    setData(eData);
                }
                // Runs whether or not the rows were replaced, so the refresh state and progress
                // dialog are closed after every successful response.
                lv_act.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<RegistrationBean> response) {
                // The error path shows the response message and closes the dialog in the same way
                // as the success path.
                super.onError(response);
                lv_act.onRefreshComplete();
                ToastUtil.showShort(response.message());
                ShowDialog.cancelProgressDialog();

            }
        });
    }


    private void addAwardmanagment(List<AwardManagement.EDataEntity> dataEntityList) {
        // An empty selection shows a prompt and sends nothing.
        if (dataEntityList.size() == 0) {
            ToastUtil.showShort("请先选择奖衔！");
        } else {


            AjaxParams params = Http.getParams();
            // The whole selection is sent as one JSON array under jsonparams; for example, two
            // ticked entries become a two-element array.
            params.put("jsonparams", new Gson().toJson(dataEntityList));
            params.put("userId", Constant.userId);
            HttpUtil.post(Http.GET_AWARD_MANAGEMENT_ADD, params, BaseNetBean.class, new INetCallBack() {

                @Override
                public void onStart() {
                    ShowDialog.showProgressDialog(RoleRegistrationAddActivity.this);
                }

                @Override
                public void onSuccess(Object tData, String resultMsg) {
                    ShowDialog.cancelProgressDialog();
                    ToastUtil.showShort(resultMsg);
                    // Closing returns to the previous screen. When that screen is
                    // RoleRegistrationListActivity, its onResume reloads the list, so the newly
                    // added awards appear there.
                    finish();
                }


                @Override
                public void onFailure(String resultMsg) {
                    ShowDialog.cancelProgressDialog();
                    // On failure the screen stays open with the selection intact, so the user can
                    // try again.
                    ToastUtil.showShort(resultMsg);
                }

                @Override
                public void onNetError(Throwable ex, int errorNo, String strMsg) {
                    // Network errors show a fixed message instead of strMsg.
                    ToastUtil.showShort("网络错误");

                    ShowDialog.cancelProgressDialog();
                }
            });
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Only a move of the whole app to the background counts here, not simply leaving this
        // screen; the login record "1" marks that move.
        if (Application.isAppRunningBackground()) {
            // App moved to background
            if (Application.isLogined) {
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        // onStop clears the flag only when the app went to the background. This check therefore
        // records "0" once per return and then sets the flag again, so later restarts write no
        // duplicate record.
        if (!Constant.isActive()) {
            // App returned to foreground
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }


}
