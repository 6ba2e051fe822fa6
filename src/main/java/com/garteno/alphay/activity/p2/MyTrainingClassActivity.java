/*
 * Hosts two tabs, "已报名" and "已结束". Each tab is a MyTrainingClassFragment whose "selection"
 * argument equals its tab label. The title-bar edit button toggles isSelect and broadcasts "编辑" or
 * "完成" on a local action to tell the fragments to enter or leave edit mode. A local receiver on
 * this class's own action sets the button back to edit when it gets "已完成". The manager is obtained
 * in initContentView, which runs before initView registers the receiver; onDestroy unregisters it.
 */
package com.garteno.alphay.activity.p2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.garteno.alphay.fragment.p2.MyTrainingClassFragment;
import com.bm.lib.common.activity.BaseFragmentActivity;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.res.widget.tabview.TabLineView;
import com.bm.lib.res.widget.tabview.TabView;

/**
 * @说明 我的培训班
 */
public class MyTrainingClassActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * This string is both the action the receiver listens on and the key of the extra it reads.
     */
    public static final String BroadcastReceiver_Manager = "MyTrainingClassActivity";

    public static final String TAG = "MyTrainingClassActivity";
    private TabLineView tab;
    private TextView tv_title;
    private LinearLayout ll_back;
    private LinearLayout ll_edit;
    private ImageView iv_edit;


    private BroadcastReceiver receiver;
    //广播
    private LocalBroadcastManager localBroadcastManager;
    /**
     * True means the next tap on the edit button starts edit mode; false means the next tap ends
     * it.
     */
    boolean isSelect = true;//true:编辑    false:完成

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_my_training_class);
        // The manager has to exist before initView, because initView registers the receiver
        // through it and onDestroy unregisters through it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void initView() {
        tab = (TabLineView) findViewById(R.id.tlv_top_tab);
        tv_title = (TextView) findViewById(R.id.tv_title_name);
        ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        ll_edit = (LinearLayout) findViewById(R.id.ll_title_in);
        iv_edit = (ImageView) findViewById(R.id.iv_title_image);
        tv_title.setVisibility(View.VISIBLE);
        ll_back.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.VISIBLE);
        ///////////广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastReceiver_Manager);

        receiver = new BroadcastReceiver() {
            // 编辑完成后恢复编辑按钮
            @Override
            public void onReceive(Context context, Intent intent) {
                String content = intent.getStringExtra(BroadcastReceiver_Manager);
                // Only "已完成" resets the button; any other value is ignored and leaves isSelect as
                // it is.
                if (content.equals("已完成")){
                    isSelect = true;
                    iv_edit.setImageResource(R.drawable.icon_edit);
                }
            }
        };
        // The receiver stays registered until onDestroy, so broadcasts also arrive while the
        // activity is stopped.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initLogic() {
        tv_title.setText("我的培训班");
        iv_edit.setImageResource(R.drawable.icon_edit);
        tab.reset();
        tab.setHeadBackground(Color.WHITE);
        tab.setHeadLabelLineColor(R.color.base_blue);
        tab.setHeadLabelLineHeight(2);
        tab.setHeadLabelHeight(44);
        // With two labels, each underline spans half the screen width.
        tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(this) / 2);
        tab.setLabelFontSize(14);
        tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);
        MyTrainingClassFragment myTopicFragment = new MyTrainingClassFragment();
        MyTrainingClassFragment myTopicFragmentFinish = new MyTrainingClassFragment();
        // The "selection" argument is set to the tab label, so each fragment can tell which tab it
        // serves.
        setBundle(myTopicFragmentFinish,"已结束");
        setBundle(myTopicFragment,"已报名");
        tab.addLabel("已报名", myTopicFragment);
        tab.addLabel("已结束", myTopicFragmentFinish);
        tab.initialize(this, false, true);

        ll_back.setOnClickListener(this);
        ll_edit.setOnClickListener(this);

        tab.setOnHeadItemClickListener(new TabView.OnHeadItemClickListener() {
            @Override
            public void onClick(int position) {
                // The edit button is visible only when the header reports position 2; every other
                // position hides it. Before the first tap, its visibility comes from the layout,
                // because initView does not set it.
                if (position == 2) {
                    ll_edit.setVisibility(View.VISIBLE);
                }else {
                    ll_edit.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 设置bundle
     *
     * @param fragment
     * @param investType
     */
    private void setBundle(Fragment fragment, String investType) {
        Bundle bundle = new Bundle();
        bundle.putString("selection", investType);
        fragment.setArguments(bundle);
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
            case R.id.ll_title_in:
                Intent intent = new Intent();
                // The outgoing action differs from the one this activity's receiver listens on, so
                // the activity never handles its own broadcast.
                intent.setAction("MyTrainingClassFragment.localBroadcastManager");
                // Trace: when isSelect is true, the tap shows edit_complete, sends "编辑" and flips
                // isSelect to false. The next tap shows icon_edit, sends "完成" and flips it back to
                // true. The receiver can also set it back to true without a tap.
                if (isSelect) {
                    iv_edit.setImageResource(R.drawable.edit_complete);
                    intent.putExtra("MyTrainingClassFragment.localBroadcastManager","编辑");
                } else {
                    iv_edit.setImageResource(R.drawable.icon_edit);
                    intent.putExtra("MyTrainingClassFragment.localBroadcastManager","完成");
                }
                LocalBroadcastManager.getInstance(MyTrainingClassActivity.this).sendBroadcast(intent);
                isSelect = !isSelect;
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView and stops the receiver from outliving the
        // activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Writes the "1" login record and clears the shared active flag only when the whole app,
        // not just this screen, has gone to the background.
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

        // Writes the "0" record only if an earlier onStop cleared the flag, so each return to the
        // foreground is recorded once.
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
