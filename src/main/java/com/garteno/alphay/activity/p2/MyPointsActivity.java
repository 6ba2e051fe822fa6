/*
 * Shows the user's points balance and a list of point records that grows a page at a time. Each
 * request asks the points endpoint for ten records, and pulling up at the end of the list fetches
 * the next page. parseData appends the records to mList, the list the adapter was built on, and
 * moves httpPage forward. The recharge screen is opened with request code 110; a result of 111
 * clears the list and reloads from page 1. onStop and onRestart use the shared Constant active
 * flag to write one login record when the whole app goes to the background and one when it comes
 * back.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p4.MyPointBottomAdapter;
import com.garteno.alphay.bean.p4.MyPointsBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyPointsActivity extends BaseActivity implements View.OnClickListener{
    public static  final String TAG = "MyPointsActivity";

    private LinearLayout backLinearLayout;
    private LinearLayout right_ll;
    private TextView titleTextView;
    private TextView tv_save;

    private PullToRefreshListView listView;
    private MyPointBottomAdapter adapter;

    private TextView tv_point_num;
    private TextView ac_my_point_info;


    /** 设置分页加载-当前加载页 **/
    private int httpPage = 1;

    /**
     * 具体信息
     */
    private List<MyPointsBean.ScoreList> mList;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_my_points);
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        right_ll = (LinearLayout) findViewById(R.id.ll_title_in);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        tv_point_num = (TextView) findViewById(R.id.my_points_num);
        ac_my_point_info = (TextView) findViewById(R.id.ac_my_point_info);
        tv_save = (TextView) findViewById(R.id.tv_title_text);

        listView = (PullToRefreshListView) findViewById(R.id.lv_list);
        // PULL_FROM_END lets only a pull at the bottom of the list fire onRefresh, so the list can
        // only load more; it cannot reload from the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initLogic() {
        // The list is created before the adapter because the adapter is handed this same list, and
        // parseData later adds to it in place and calls notifyDataSetChanged.
        mList = new ArrayList<>();
        backLinearLayout.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("充值");
        titleTextView.setText("我的积分");
        backLinearLayout.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ac_my_point_info.setOnClickListener(this);
        adapter = new MyPointBottomAdapter(this,mList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests whatever page httpPage points at. An empty page does not move it
                // forward, so the next pull asks for the same page again.
                getHttpData(httpPage);
            }
        });
        getHttpData(httpPage);
    }
    // 充值完成后从第一页重新加载积分记录
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 110 (started in onClick) with result 111 reloads; any other result, such as
        // leaving the recharge screen with back, keeps the current list.
        if(110 == requestCode) {
            if(111 == resultCode) {
                if(null !=mList){
                    // The list is cleared before going back to page 1 so the fresh first page is
                    // not appended after the old records.
                    mList.clear();
                }
                httpPage = 1;
                getHttpData(httpPage);
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;

            case R.id.tv_title_text:
                Intent toIntent = new Intent(this, WantRechargeActivity.class);
                // Request code 110 is the one onActivityResult checks for.
                startActivityForResult(toIntent,110);
                break;
            case R.id.ac_my_point_info:
                String url = Http.URL_WEB_POINTS_HELP;
                Intent intent2 = new Intent(MyPointsActivity.this, P2WebActivity.class);
                // The page address and its title are passed to the web screen as extras under
                // these two keys.
                intent2.putExtra("com.garteno.alphay.webview.url", url);
                intent2.putExtra("com.garteno.alphay.webview.name", "积分说明");
                startActivity(intent2);
                break;
        }

    }
    /**
     * 设置状态栏背景状态
     *
     * @param on
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit and AND with its complement clears only that
            // bit; every other window flag is kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * 加载网络数据
     */
    private void getHttpData(int pageNum){
        AjaxParams params = Http.getParams();
        params.put("pageNum", pageNum + "");
        // Page size is fixed at 10, so page n covers records 10(n-1)+1 to 10n; for example, page 3
        // is records 21 to 30.
        params.put("pageSize", "10");

        HttpUtil.post(Http.MY_POINTS_URL, params, MyPointsBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                // The dialog opened here is closed in each of the three result callbacks, which
                // also call onRefreshComplete so the pull indicator stops.
                ShowDialog.showProgressDialog(MyPointsActivity.this);
            }

            @Override
            public void onSuccess(Object t, String strJson) {
                MyPointsBean data = (MyPointsBean) t;
                // A null result skips parsing, but the refresh and the dialog are still ended
                // below.
                if (null != data) {
                    parseData(data);
                }
                listView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();

            }


            @Override
            public void onFailure(String strMsg) {
                // The failure message is shown exactly as the server callback supplies it.
                ToastUtil.showShort(strMsg);
                listView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                listView.onRefreshComplete();
                ToastUtil.showShort("网络错误");
            }
        });

    }
    private void parseData(MyPointsBean data) {
        // A null or empty list leaves httpPage, the balance label and the list untouched. For
        // example, pages 1 and 2 return records, which moves httpPage to 3; if page 3 comes back
        // empty, httpPage stays at 3.
        if (null != data.getScoreList() && data.getScoreList().size() > 0) {
            httpPage ++;
            // The balance label is refreshed from every non-empty page, not only the first.
            tv_point_num.setText(data.getPoints());
            mList.addAll(data.getScoreList());
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, a logged-in user gets a "1" record and
        // the active flag is cleared. onRestart relies on that cleared flag.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                // 更改isLogin为1
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            // 应用程序切换至后台了就设置isActive的值为false;
            Constant.setIsActive(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");

        // The flag is false only after some onStop saw the app go to the background. Returning
        // from a screen inside the app, such as recharge, finds it still true and writes no "0"
        // record.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                // 更改isLogin的值为0，代表程序从后台回到前台
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            // 应用程序切换至前台了就设置isActive的值为true;
            Constant.setIsActive(true);
        }

    }

}
