/*
 * Shows an intent-supplied web page under a transparent title bar that overlays the content. The
 * bridge lets the page show toasts, open a share dialog with its own picture, title, text and
 * link, and open a lecturer's page. initView stretches the content area over the whole parent
 * instead of placing it below the title, so the page shows beneath the back button and title. The
 * lifecycle hooks write the same background and foreground login records as the other web screens.
 */
package com.garteno.alphay.webview;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.TeacherIntroductionActivity;
import com.garteno.alphay.base.BaseWebActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.ShowShareDialog;
import com.bm.lib.common.util.ToastUtil;

public class P3WebActivity extends BaseWebActivity {

    public static final String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
    public static final String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";
    public static final String TAG = "P1WebActivity";

    private LinearLayout ll_back;
    private FrameLayout fl_title;
    private TextView tv_title_name;
    private RelativeLayout rl_web_content;
    private String titleName = "";
    private String contentUrl = "";

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        fl_title = (FrameLayout) findViewById(R.id.il_web_title);
        rl_web_content = (RelativeLayout) findViewById(R.id.rl_web_content);
        RelativeLayout.LayoutParams relyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // An anchor of 0 sets no BELOW rule. With MATCH_PARENT on both axes, the content therefore
        // fills the layout and lies under the title bar rather than below it.
        relyParams.addRule(RelativeLayout.BELOW, 0);
        rl_web_content.setLayoutParams(relyParams);
        // Clearing the title background is what lets the page beneath show through.
        fl_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        ll_back.setVisibility(View.VISIBLE);
        tv_title_name.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initLogic() {
        if (getIntent() != null) {
            contentUrl = getIntent().getStringExtra(INTENT_KEY_TYPE_URL);
            titleName = getIntent().getStringExtra(INTENT_KEY_TYPE_TITLE);
        }
        tv_title_name.setText(titleName);
        initWebView(contentUrl, this, new JsInteface());
        //回到上一个页面
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doWebBack();
            }
        });

    }

    private class JsInteface {
        @android.webkit.JavascriptInterface
        public void showToast(String msg) {
            ToastUtil.showShort(msg);
        }

        @android.webkit.JavascriptInterface
        public void sharePreview(String pic, String shareTitle, String cont, String url) {
            ShowShareDialog custom = new ShowShareDialog(P3WebActivity.this);
            custom.setShareSuccessRecord("0");
            custom.setUrl(url);
            custom.setTitle(shareTitle);
            custom.setInfo(cont);
            custom.setPic(pic);
            custom.show();
        }

        @android.webkit.JavascriptInterface
        public void doShowLecturer(String lecturerId) {
            // The lecturer screen reads the id under the key "id"; this page stays open underneath
            // it.
            Intent intent = new Intent(P3WebActivity.this, TeacherIntroductionActivity.class);
            intent.putExtra("id", lecturerId);
            startActivity(intent);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Record "1" is written only when the whole app went to the background and the user is
        // logged in.
        if (Application.isAppRunningBackground()) {
            // 从前台到后台
            if (Application.isLogined) {
                // 已经登录的情况下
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

        // Record "0" is written once per return to the foreground, because the flag is set back to
        // true here.
        if (!Constant.isActive()) {
            // 从后台到前台
            if (Application.isLogined) {
                // 已经登录的情况下
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }

    }

}
