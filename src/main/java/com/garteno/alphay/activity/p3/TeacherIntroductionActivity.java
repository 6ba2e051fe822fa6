/*
 * Shows one lecturer's profile in a list with pull-to-refresh turned off, loaded by the id from
 * the starting intent. getTeacherIntroduction appends the fetched bean to mList, and every later
 * step reads it back as mList.get(0). doCollectByUser and removeCollectByUser are public and take
 * the row's text and image views; on success they update those views, the adapter's follow state
 * and the bean. onActivityResult changes a course inside that same bean. onStop and onRestart keep
 * the shared active flag and login records in step, as in the other screens.
 */
package com.garteno.alphay.activity.p3;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p3.TeacherIntroductionAdapter;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.garteno.alphay.bean.p3.TeacherBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 讲师介绍
 */
public class TeacherIntroductionActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    private TeacherIntroductionAdapter adapter;
    private List<TeacherBean> mList;

    private LinearLayout backLinearLayout;
    private TextView titleTextView;

    private String teacherId;   //讲师ID

    /**
     * Intent extra key holding the lecturer id sent with every request here.
     */
    public static final String ID = "id";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);

        // The list exists before initLogic, and the adapter made there wraps this same instance,
        // so items added to it show after notifyDataSetChanged.
        mList = new ArrayList<>();
        adapter = new TeacherIntroductionAdapter(this, mList);
    }

    @Override
    protected void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_list);

        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
    }

    @Override
    protected void initLogic() {
        teacherId = getIntent().getStringExtra(ID);

        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);

        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("讲师介绍");

        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Replaces the adapter made in initContentView; this one is attached to the view and
        // receives the follow updates below.
        adapter = new TeacherIntroductionAdapter(this, mList);
        listView.setAdapter(adapter);
        // Called once per initLogic after the adapter is attached, so the list holds a single bean
        // at index 0.
        getTeacherIntroduction(teacherId);

    }

    /**
     * 判断是否离开程序-防止进入Activity时也会执行
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (Application.isAppRunningBackground()) {
            if(Application.isLogined){
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    /**
     * 判断是否离开程序-防止进入Activity时也会执行
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        if (!Constant.isActive()) {
            if(Application.isLogined){
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

    /**
     * 是否使用沉浸式状态
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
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
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    /**
     * 收藏讲师
     */

    public void doCollectByUser(final TextView tvCollect,final ImageView ivCollect) {
        // The dialog is shown here rather than in onStart, which is left empty; every callback
        // path closes it.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("pid", teacherId);
        // The type value is sent as a fixed "5" on every follow request.
        params.put("type", "5");
        HttpUtil.post(Http.TEACHER_COLLECT_ADD, params, TeacherBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object entity, String strJson) {
                ShowDialog.cancelProgressDialog();

                tvCollect.setText("已关注");
                ivCollect.setImageResource(R.drawable.tearcher_heart_follow);
                // The follow state (the adapter's and the bean's, which a new binding reads) is set
                // only after the server accepts, so a failed request leaves the UI unchanged.
                adapter.setIsCollect("1");
                // Needs the introduction already loaded; with mList empty, get(0) throws.
                mList.get(0).setIsCollect("1");

            }

            @Override
            public void onFailure(String errorString) {
                ShowDialog.cancelProgressDialog();
                // The list is in DISABLED mode, so this only resets its refresh state.
                listView.onRefreshComplete();
                Toast.makeText(TeacherIntroductionActivity.this, errorString, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                listView.onRefreshComplete();
                Toast.makeText(TeacherIntroductionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * 讲师取消收藏
     */

    public void removeCollectByUser(final TextView tvCollect,final ImageView ivCollect) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        // Cancelling sends the same id under the plural key "pids".
        params.put("pids", teacherId);
        HttpUtil.post(Http.TEACHER_COLLECT_CANCLE, params, TeacherBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object entity, String strJson) {
                ShowDialog.cancelProgressDialog();
                tvCollect.setText("点击关注");
                ivCollect.setImageResource(R.drawable.tearcher_heart_unfollow);

                // Mirrors the follow path with "0", so both the adapter and the bean show the
                // unfollowed state.
                adapter.setIsCollect("0");
                mList.get(0).setIsCollect("0");

            }

            @Override
            public void onFailure(String errorString) {
                ShowDialog.cancelProgressDialog();
                listView.onRefreshComplete();
                Toast.makeText(TeacherIntroductionActivity.this, errorString, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                listView.onRefreshComplete();
                Toast.makeText(TeacherIntroductionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * 获取讲师介绍
     */

    private void getTeacherIntroduction(String lecturerId) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("lecturerId", lecturerId);
        HttpUtil.post(Http.GET_TEACHER_INTRODUCTION, params, TeacherBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object entity, String strJson) {
                TeacherBean bean = (TeacherBean) entity;
                // Each successful load appends instead of replacing; since only initLogic calls
                // this, the bean stays at index 0.
                mList.add(bean);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();

            }

            @Override
            public void onFailure(String errorString) {
                ShowDialog.cancelProgressDialog();
                listView.onRefreshComplete();
                Toast.makeText(TeacherIntroductionActivity.this, errorString, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                listView.onRefreshComplete();
                Toast.makeText(TeacherIntroductionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For result code 1234, the course at the returned "position" extra (default 0) in the
        // first bean's course list gets lock flag "1". This needs data to be non-null, the bean to
        // be loaded and the index to be in range.
        if (resultCode == 1234) {
            ((OnlineCourseDetailBean) mList.get(0).getOnlineCourseList().get(data.getIntExtra("position", 0))).setLockFlag("1");
            adapter.notifyDataSetChanged();
        }
    }



}
