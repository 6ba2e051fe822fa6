/*
 * Hosts either a task list or a topic list in the fl_my_plan container, chosen by the "selection"
 * intent extra, and drives an edit toggle for its fragment through local broadcasts. initLogic
 * registers a receiver for "com.garteno.alphay.topic" that shows and resets the edit button, and
 * onDestroy unregisters it. Tapping the edit icon flips a Boolean kept in the icon's tag and
 * broadcasts "com.garteno.alphay.list" carrying the value from before the flip. onStop and
 * onRestart share the app-wide active flag with MyMessageActivity to record moves to and from the
 * background.
 */
package com.garteno.alphay.activity.p2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.fragment.p2.MyTaskFragment;
import com.garteno.alphay.fragment.p2.MyTopicFragment;
import com.bm.lib.common.activity.BaseFragmentActivity;

/**
 * 我的任务
 */
public class MyPlanActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * 选中的界面
     */
    private int selection = 1;

    /**
     * Set to 我的任务 in initView and replaced with 我的专题 when selection is 2.
     */
    private TextView tv_title_name;

    private LinearLayout backLinearLayout;
    private LinearLayout editLinearLayout;
    /**
     * Static, so other classes can reach it through the class name; it holds the icon of whichever
     * instance ran initView last, and its tag carries the Boolean edit state read in onClick.
     */
    public static ImageView editImageView;

    /**
     * Kept so a task fragment already in the container is shown again rather than added a second
     * time.
     */
    private MyTaskFragment taskFragment;

    /**
     * 本地广播
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in initLogic and unregistered in onDestroy; the null check there covers the case
     * where initLogic never ran.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_plan);
    }

    @Override
    protected void initView() {

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setVisibility(View.VISIBLE);
        tv_title_name.setText("我的任务");
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        editLinearLayout = (LinearLayout) findViewById(R.id.ll_title_in);
        editImageView = (ImageView) findViewById(R.id.iv_title_image);

    }

    @Override
    protected void initLogic() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garteno.alphay.topic");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // A "com.garteno.alphay.topic" broadcast shows the edit button and resets it to the
        // not-editing state. The tag is set back to false so that the icon and the state stay in
        // step.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                editLinearLayout.setVisibility(View.VISIBLE);
                editImageView.setImageResource(R.drawable.icon_edit);
                editImageView.setTag(false);
            }
        };
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        editImageView.setVisibility(View.VISIBLE);
        editImageView.setOnClickListener(this);
        // The tag must hold a Boolean before the first click, because onClick casts it without a
        // check.
        editImageView.setTag(false);
        editImageView.setImageResource(R.drawable.icon_edit);
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        editLinearLayout.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hide(transaction);

        editLinearLayout.setVisibility(View.GONE);
        // Selection 2 (the 我的专题 entry) shows the user's topics, whose lists the edit button drives.
        selection = getIntent().getIntExtra("selection", 1);
        // A fragment already in the container, as after the activity is recreated, is reused
        // instead of stacking another one on top.
        if (fm.findFragmentById(R.id.fl_my_plan) instanceof MyTaskFragment) {
            taskFragment = (MyTaskFragment) fm.findFragmentById(R.id.fl_my_plan);
        }
        if (selection == 2) {
            tv_title_name.setText("我的专题");
            editLinearLayout.setVisibility(View.VISIBLE);
            // A topic fragment is added only when the container is empty.
            if (fm.findFragmentById(R.id.fl_my_plan) == null) {
                transaction.add(R.id.fl_my_plan, new MyTopicFragment());
            }
        } else if (taskFragment == null) {
            // Any selection other than 2, including the default 1, shows the task list.
            taskFragment = new MyTaskFragment();
            transaction.add(R.id.fl_my_plan, taskFragment);
        } else {
            transaction.show(taskFragment);
        }

        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.iv_title_image:
                // flag is the state before this tap: false starts editing, so the icon becomes
                // edit_complete and false is broadcast; true ends it, the icon returns to
                // icon_edit and true is sent. The tag flips only after sending.
                boolean flag = (Boolean) editImageView.getTag();
                if (!flag) {
                    editImageView.setImageResource(R.drawable.edit_complete);
                } else {
                    editImageView.setImageResource(R.drawable.icon_edit);
                }
                Intent intent = new Intent();
                intent.setAction("com.garteno.alphay.list");
                intent.putExtra("com.garteno.alphay.list", flag);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                editImageView.setTag(!flag);
                break;
        }
    }

    /**
     * Hides the task fragment when one is held; with none the transaction is left unchanged.
     */
    private void hide(FragmentTransaction transaction) {
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * 设置半透明状态栏
     *
     * @param on 开关
     */
    private void setTranslucentStatus(boolean on) {
        // ORs FLAG_TRANSLUCENT_STATUS in when on and clears only that bit when off, applied
        // through setAttributes.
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
    protected void onStop() {
        super.onStop();
        // Same background bookkeeping as MyMessageActivity: a "1" record for a logged-in user and
        // the shared active flag cleared.
        if (Application.isAppRunningBackground()) {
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
        // Records "0" only if the shared flag was cleared, then sets it so the return is counted
        // once.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
