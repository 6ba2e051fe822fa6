/*
 * Shows the user's award entries, opens the add screen, and deletes an entry after a long press
 * and a confirmation. The list reloads from the server in onResume through getHttpList, so
 * returning from RoleRegistrationAddActivity shows the current state. The adapter reports long
 * presses through onLongClick, which asks for confirmation in a dialog and then calls
 * deleteMessage. The entry is removed locally only after the server accepts the delete. onStop and
 * onRestart log background and foreground transitions through Constant's active flag.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.AwardManagementAdapter;
import com.garteno.alphay.bean.AwardManagement;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Implements the adapter's long-click callback so that row deletion is driven from this activity.
 */
public class RoleRegistrationListActivity extends BaseActivity implements View.OnClickListener, AwardManagementAdapter.OnMyLongClick {


    private PullToRefreshListView lv_act;
    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place rather
     * than replaced.
     */
    List<AwardManagement.EDataEntity> list;
    private AwardManagementAdapter adapter;

    private LinearLayout backLinearLayout;
    private TextView titleTextView;

    private LinearLayout ll_title_in;
    private TextView tv_title_text;

    private LinearLayout bottomLinearLayout;
    private TextView selectAllTextView;
    private TextView deleteTextView;

    private int httpPage = 1;
    private boolean isSelectAll = true;
    private boolean isEdit = false;
    private int clickPosition = 0;
    int num = 1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_role_registration_list);
    }

    @Override
    protected void initView() {
        lv_act = (PullToRefreshListView) findViewById(R.id.lv_list);
        lv_act.setMode(PullToRefreshBase.Mode.DISABLED);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ll_title_in = (LinearLayout) findViewById(R.id.ll_title_in);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        // Replaces the title text's layout params with wrap-content in both directions before it
        // is shown as the add button.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title_text.setLayoutParams(layoutParams);
        bottomLinearLayout = (LinearLayout) findViewById(R.id.in_bottom);
        // The bottom bar is hidden on this screen; deletion goes through a long press instead.
        bottomLinearLayout.setVisibility(View.GONE);
        selectAllTextView = (TextView) findViewById(R.id.tv_select_all);
        deleteTextView = (TextView) findViewById(R.id.tv_delete);

    }


    @Override
    protected void initLogic() {
        //title
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        list = new ArrayList<>();
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(getResources().getText(R.string.award_management));

        ll_title_in.setVisibility(View.VISIBLE);

        tv_title_text.setVisibility(View.VISIBLE);
        // This text view doubles as the add button; a click on it opens
        // RoleRegistrationAddActivity.
        tv_title_text.setText("新增");
        tv_title_text.setOnClickListener(this);




        adapter = new AwardManagementAdapter(this, list, true);
        // Wired before the adapter is attached, so onLongClick receives the row position that
        // deleteMessage uses as a list index.
        adapter.setOnMyLongClick(this);
        adapter.setShowLeftCheck(false);
        lv_act.setAdapter(adapter);

        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

        selectAllTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers both the first display and each return from the add
        // screen.
        getHttpList();
    }

    /**
     * Appends to the shared list; getHttpList clears it first so that a reload does not duplicate
     * rows.
     */
    private void setData(List<AwardManagement.EDataEntity> awardManagement) {
        list.addAll(awardManagement);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_title_text:
                startActivity(new Intent(RoleRegistrationListActivity.this, RoleRegistrationAddActivity.class));
                break;
        }
    }

    /**
     * Toggles only the translucent status bit, and the other window flags keep their values.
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
        AjaxParams params = Http.getParams();
        // onSuccess casts the delivered tData to a list of these entries.
        HttpUtil.post(Http.GET_AWARD_MANAGEMENT, params, AwardManagement.EDataEntity.class, new INetCallBack() {

            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(RoleRegistrationListActivity.this);
            }

            @Override
            public void onSuccess(Object tData, String resultMsg) {
                try {
                    List<AwardManagement.EDataEntity> eData1 = (List<AwardManagement.EDataEntity>) tData;
                    // A non-empty list replaces the rows. An empty list makes get(0) throw, and
                    // the catch below absorbs it, so the old rows stay and onRefreshComplete is
                    // skipped.
                    if (null != eData1 && null != eData1 && null != eData1.get(0)) {
                        list.clear();
                        setData(eData1);
                    }
                    lv_act.onRefreshComplete();
                } catch (Exception e) {

                }
                // Placed outside the try block, so the dialog closes even when the cast or the
                // check throws.
                ShowDialog.cancelProgressDialog();
            }


            @Override
            public void onFailure(String resultMsg) {
                // Failure and network errors both complete the refresh and close the dialog, and
                // they leave the current rows unchanged.
                lv_act.onRefreshComplete();
                ToastUtil.showShort(resultMsg);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                lv_act.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");
            }
        });
    }

    private void deleteMessage(final int position) {
        AjaxParams ajaxParams = Http.getParams();
        // Both ids are read from the entry at the pressed position before the request is sent; for
        // example, position 2 sends the third entry's eID and eSponsorID.
        ajaxParams.put("eID", list.get(position).getEID());
        ajaxParams.put("eSponsorID", list.get(position).getESponsorID());
        HttpUtil.post(Http.GET_AWARD_MANAGEMENT_DELETE, ajaxParams, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(RoleRegistrationListActivity.this);
            }

            @Override
            public void onSuccess(Object tData, String resultMsg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(resultMsg);
                // Removes the same index locally instead of reloading, so the list must not change
                // while the request runs for the index to still match.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String resultMsg) {
                ShowDialog.cancelProgressDialog();
                // Failure leaves the list and the screen unchanged.
                ToastUtil.showShort(resultMsg);

            }

            @Override
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The background check covers the whole app, so moving between screens neither writes the
        // record nor clears the flag.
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
        // Pairs with onStop: the "0" record is written only after onStop has cleared the flag, and
        // setting the flag again makes the next restart skip the record.
        if (!Constant.isActive()) {
            // App returned to foreground
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }


    @Override
    public void onLongClick(final int position) {
        // Only the sure callback triggers deleteMessage, so nothing is sent until the user
        // confirms.
        final CommonDialog dialog = new CommonDialog(this, "是否删除？");
        dialog.setSureListener(new CommonDialog.SureListener() {
            @Override
            public void onSure(String name) {
                // The position is captured when the dialog opens and is then used as the list
                // index in deleteMessage.
                deleteMessage(position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
