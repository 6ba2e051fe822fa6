/*
 * Shows a static recharge page titled "我要充值" with a back button; it is reached from the training
 * class sign-up dialog offered when points are insufficient. Its lifecycle hooks record app
 * foreground and background transitions through Application and the shared Constant active flag,
 * like the training class screen.
 */
package com.garteno.alphay.activity.p2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.bm.lib.common.activity.BaseActivity;

public class WantRechargeActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "WantRechargeActivity";

    private LinearLayout ll_back;
    private TextView titleTextView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_want_to_recharge);
    }

    @Override
    protected void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
    }

    @Override
    protected void initLogic() {


        titleTextView.setText("我要充值");
        ll_back.setVisibility(View.VISIBLE);
        // The activity itself is the listener, so onClick below must match the back view's id.
        ll_back.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);


    }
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


    /**
     * The title bar's back button closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_title_back) {
            finish();
        }
    }

    /**
     * A "1" login record is written only when the whole app has gone to the background and the
     * user is logged in. Clearing the shared flag lets the next onRestart of any screen that
     * checks it write the matching "0" record exactly once.
     */
    @Override
    protected void onStop() {
        super.onStop();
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
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
