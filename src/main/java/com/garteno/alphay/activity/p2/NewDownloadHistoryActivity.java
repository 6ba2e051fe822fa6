/*
 * Holds one NewDownLoadFragment in the fl_share container, under a header chosen by the boolean
 * "isSearch" extra. When the extra is true, a search bar with a cancel button is shown; otherwise
 * a back button and the "下载记录" title are shown. Both the cancel and back buttons close the screen.
 * The fragment is added only if the container is empty, so a recreated activity keeps the fragment
 * the system restored.
 */
package com.garteno.alphay.activity.p2;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.fragment.p1.NewDownLoadFragment;
import com.bm.lib.common.activity.BaseFragmentActivity;

public class NewDownloadHistoryActivity extends BaseFragmentActivity implements View.OnClickListener{

    private RelativeLayout searchRelativeLayout;
    private LinearLayout backLinearLayout;
    private EditText searchEditText;
    private TextView cancelTextView;
    private TextView titleTextView;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_history);
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        searchRelativeLayout = (RelativeLayout) findViewById(R.id.rl_search);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel);
        searchEditText = (EditText) findViewById(R.id.et_search);

    }

    @Override
    protected void initLogic() {
        // 判断是否需要调到搜索页面;
        boolean isSearch = getIntent().getBooleanExtra("isSearch", false);
        // With isSearch true, only the search bar is made visible; the back button and title keep
        // their layout visibility and no click listener is attached to the back button.
        if (isSearch){
            searchRelativeLayout.setVisibility(View.VISIBLE);
            cancelTextView.setOnClickListener(this);
        }else {
            backLinearLayout.setVisibility(View.VISIBLE);
            backLinearLayout.setOnClickListener(this);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText("下载记录");
        }
        // The header is set up before this check, so a recreated activity still gets its header
        // even when it skips creating the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_share) != null) {
            return;
        }
        NewDownLoadFragment fragment = new NewDownLoadFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new fragment is added only when the container holds none, so a restored copy is
        // kept instead of stacking another one.
        fragmentTransaction.add(R.id.fl_share, fragment);
        fragmentTransaction.show(fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // Back and cancel both just finish the activity; which one is visible depends on the
        // isSearch extra.
        switch (v.getId()){
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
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
            // Setting or clearing with a single-bit mask changes only the translucent-status flag
            // and keeps every other window flag.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Runs only when the whole app is in the background: a logged-in user gets a "1" record,
        // and the shared active flag is cleared for onRestart.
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

        // A false flag means the app came back from the background, so a "0" record is written
        // once and the flag is set again.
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
