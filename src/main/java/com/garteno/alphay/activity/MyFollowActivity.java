/*
 * Lists the entries returned by the follow endpoint (Http.MY_FOLLOW) under the title 我关注的讲师 and
 * opens TeacherIntroductionActivity with a tapped entry's pid. One list is created in
 * initContentView and handed to MyFollowAdapter, so getFollowList updates the screen by changing
 * that list in place and calling notifyDataSetChanged. onResume triggers a fresh fetch each time
 * the screen comes back into view. onStop and onRestart record background and foreground switches
 * through Application and the shared flag in Constant.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.TeacherIntroductionActivity;
import com.garteno.alphay.adapter.MyFollowAdapter;
import com.garteno.alphay.bean.FollowDetailBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyFollowActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private LinearLayout backLinearLayout;
    private TextView titleTextView;
    private MyFollowAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than replaced; a
     * new list object would leave the adapter showing the old one.
     */
    private List<FollowDetailBean.SCollectListEntity> list;
    /**
     * Reset to 1 by a pull-down and raised by one after each non-empty response.
     */
    private int pageNum = 1;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_follow);
        // The list must exist before the adapter is built, since the adapter receives this same
        // instance.
        list = new ArrayList<>();
        adapter = new MyFollowAdapter(this, list);
    }

    @Override
    protected void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_list);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
    }

    @Override
    protected void initLogic() {
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("我关注的讲师");

        // With the mode DISABLED neither pull gesture is active, so loading is driven by onResume.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The false/true arguments pick the end loading layout, so the three labels below apply to
        // that layout only.
        ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
        proxy.setPullLabel(getString(R.string.on_refresh_start));
        proxy.setRefreshingLabel(getString(R.string.on_pull_down_start));
        proxy.setReleaseLabel(getString(R.string.on_refresh_end));

        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFollowList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TeacherIntroductionActivity.class);
        // The click position is one ahead of the list index, so position 1 opens list element 0.
        intent.putExtra("id", list.get(position-1).getPid());
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back)
            finish();
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Turning it on ORs the translucent status bit into the window flags and turning it off
        // ANDs with its complement, leaving other flags untouched; the change only takes effect
        // once written back with setAttributes.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down restarts paging at page 1 before fetching again.
        pageNum = 1;
        getFollowList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getFollowList();
    }

    private void getFollowList() {
        // The progress dialog opened here is closed in each of the three result callbacks.
        ShowDialog.showProgressDialog(MyFollowActivity.this);
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.MY_FOLLOW, params, FollowDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result, String successInfo) {
                ShowDialog.cancelProgressDialog();
                FollowDetailBean data = (FollowDetailBean) result;
                // The list is emptied before the check, so an empty or missing SCollectList leaves
                // the screen blank and shows the no-more-data toast.
                list.clear();
                if (data.getSCollectList() != null && data.getSCollectList().size() != 0) {
                    pageNum++;
                    list.addAll(data.getSCollectList());
                } else {
                    Toast.makeText(MyFollowActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                // Each result callback ends the refresh state, so the list does not stay in its
                // refreshing look after a reply or an error.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String errorInfo) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyFollowActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }

            @Override
            public void onNetError(Throwable arg0, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyFollowActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }
        });

    }
    //进程管理
    @Override
    protected void onStop() {
        super.onStop();
        // Only a move of the whole app to the background counts: a logged-in user gets a "1" login
        // record, and the shared Constant flag is set inactive whether or not anyone is logged in.
        if(Application.isAppRunningBackground()){
            if(Application.isLogined){
                Application.insertLoginRecord("1");
                Log.e("进程","从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程","BaseActivity - onResume");
        // The shared flag lets only the first activity restarted after a background spell write
        // the "0" record and set it active again; later restarts find it already true and skip.
        if(!Constant.isActive()){//从后台回来
            if(Application.isLogined){
                Application.insertLoginRecord("0");
                Log.i("进程","从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
