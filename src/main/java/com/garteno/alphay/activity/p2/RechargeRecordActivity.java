/*
 * Shows recharge records in a list that loads more when pulled up. initLogic builds the adapter
 * over rowsList and requests page httpPage. Each pull-up requests httpPage again, and parseBean
 * appends the returned rows, advancing httpPage only when rows came back. onStop and onRestart
 * record moves between background and foreground through Application.insertLoginRecord. They use
 * Constant's active flag to pair the two transitions.
 */
package com.garteno.alphay.activity.p2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p2.RechargeRecordAdapter;
import com.garteno.alphay.bean.p4.SearchRechargeRecordBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class RechargeRecordActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private PullToRefreshListView lv_act;
    private TextView titleTextView;

    public static final String TAG = "RechargeRecordActivity";
    /**
     * Next page to request, starting at 1. Only parseBean advances it, so a failed request leaves
     * it unchanged and the next pull retries that page.
     */
    private int httpPage = 1;
    /**
     * Rows from every page loaded so far, in load order; the adapter is built over this list.
     */
    private List<SearchRechargeRecordBean.Rows> rowsList;
    private RechargeRecordAdapter adapter;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
    }

    @Override
    protected void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        lv_act = (PullToRefreshListView) findViewById(R.id.lv_list);
        // Only pulling up triggers the refresh listener, which loads the next page.
        lv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

    }


    @Override
    protected void initLogic() {

        // This list must exist before the adapter is constructed with it below.
        rowsList = new ArrayList<>();

        /*********titleView logic****************/
        titleTextView.setText("充值记录");
        ll_back.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);

        adapter = new RechargeRecordAdapter(this, rowsList);
        lv_act.setAdapter(adapter);
        ll_back.setOnClickListener(this);

        // Taps on a record are accepted but do nothing.
        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // httpPage already points past the last non-empty page, so no increment is needed
                // here.
                getPayList(httpPage);
            }
        });


        getPayList(httpPage);


    }

    /**
     * Sets or clears only the translucent-status bit and keeps every other window flag. Passing
     * true ORs the bit in; passing false ANDs the flags with the bit's complement.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A transition is recorded only when Application.isAppRunningBackground reports true. In
        // that case a signed-in user gets a "1" record, and the active flag is cleared for
        // onRestart to see.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false); //记录当前已经进入后台
        }
    }

    //当舞台从后台重新回到前台时，该方法被执行
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        // onRestart records "0" only after an onStop has cleared the active flag. A restart that
        // follows an onStop which left the flag set logs nothing.
        if (!Constant.isActive()) { //若为true，则表示此前APP已进入后台，记录是从后台返回到前台
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true); //记录当前已经进入前台

        }
    }

    /**
     * Requests one page of 10 records, sending the page number as pageNum. The progress dialog
     * shown in onStart is closed in every other callback, and each of them also ends the
     * pull-to-refresh state.
     */
    private void getPayList(final int page) {
        AjaxParams params = Http.getParams();
        params.put("pageNum", "" + page);
        params.put("pageSize", "10");
        HttpUtil.post(Http.SEARCH_RECORED_LIST_URL, params, SearchRechargeRecordBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(RechargeRecordActivity.this);
            }

            @Override
            public void onSuccess(Object bean, String strJson) {
                SearchRechargeRecordBean searchRechargeRecordBean = (SearchRechargeRecordBean) bean;
                // A null bean skips parsing, but the refresh indicator and the dialog are still
                // closed.
                if (searchRechargeRecordBean != null) {
                    parseBean(searchRechargeRecordBean);
                }
                lv_act.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg + " ");
                lv_act.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
                lv_act.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    private void parseBean(SearchRechargeRecordBean searchRechargeRecordBean) {

        // The page number advances when at least one row comes back. With 0 rows, the
        // next pull requests the same page number.
        if (searchRechargeRecordBean.getRows().size() > 0) {
            httpPage++;
        }
        // Rows are appended after those already shown and the adapter is told to redraw; an empty
        // page adds nothing.
        rowsList.addAll(searchRechargeRecordBean.getRows());
        adapter.notifyDataSetChanged();
    }
}
