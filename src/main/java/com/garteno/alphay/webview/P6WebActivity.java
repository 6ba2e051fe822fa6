/*
 * Shows a web page passed in by Intent, with the intent's title shown in a shared title bar.
 * initView looks up the title views, and initLogic, which uses them, must run after it. initLogic
 * reads the URL, the title and a serialized HomeNoticeDataBean, loads the page, and adds a tap
 * target when getLinkIntent finds a screen the notice points at. onStop and onRestart together
 * follow the whole app moving to the background and back, through the shared Constant active flag.
 */
package com.garteno.alphay.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.base.BaseWebActivity;
import com.garteno.alphay.bean.HomeNoticeDataBean;
import com.garteno.alphay.constent.Constant;

/**
 * Notice page opened from the home banner. When the notice links to a training class, a topic or
 * an online course, a "查看" button in the title bar opens it.
 */
public class P6WebActivity extends BaseWebActivity {

    /**
     * Extra keys that callers must use when starting this screen.
     */
    public static final String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
    public static final String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";
    public static final String TAG = "P6WebActivity";

    private LinearLayout ll_back;
    private TextView tv_title_name;
    /**
     * Comes from the "data" extra and may be null. In that case no link button is added.
     */
    private HomeNoticeDataBean data;

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        ll_back.setVisibility(View.VISIBLE);
        tv_title_name.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initLogic() {
        String contentUrl = getIntent().getStringExtra(INTENT_KEY_TYPE_URL);
        tv_title_name.setText(getIntent().getStringExtra(INTENT_KEY_TYPE_TITLE));
        // A missing extra yields null here, and getLinkIntent treats that as "no link".
        data = (HomeNoticeDataBean) getIntent().getSerializableExtra("data");
        initWebView(contentUrl, this);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doWebBack();
            }
        });
        // Built once, before the button exists, so every tap starts the same Intent.
        final Intent link = getLinkIntent();
        if (link != null) {
            TextView tv_link = new TextView(this);
            tv_link.setText("查看");
            tv_link.setGravity(Gravity.CENTER);
            // setPadding takes pixels, so the button's tap width varies with screen density.
            tv_link.setPadding(30, 0, 30, 0);
            tv_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(link);
                }
            });
            ((FrameLayout) findViewById(R.id.il_web_title)).addView(tv_link, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
    }

    /**
     * The notice's link: "1" training class, "3" topic, "4" online course; none for other types
     * or without a link_id.
     */
    private Intent getLinkIntent() {
        // The null check on the type must come first, because a switch on a null String throws
        // NullPointerException.
        if (data == null || data.getType() == null || TextUtils.isEmpty(data.getLink_id())) {
            return null;
        }
        // Types other than "1", "3" and "4" give no button. Each target reads the id under its own
        // extra key, so each key must match what that activity reads.
        switch (data.getType()) {
            case "1":
                return new Intent(this, TrainingClassDetailActivity.class).putExtra("TrainingClassDetailActivity.ID", data.getLink_id());
            case "3":
                return new Intent(this, ExpertsDetailActivity.class).putExtra("ID", data.getLink_id());
            case "4":
                return new Intent(this, OnlineClassVideoActivity.class).putExtra("courseId", data.getLink_id());
            default:
                return null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This counts only when Application reports the whole app in the background. Moving to
        // another screen of the app also stops this activity, but must not be recorded.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                // "1" records leaving for the background and is paired with "0" in onRestart.
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            // Clearing the shared flag is what tells onRestart that the app really came back from
            // the background.
            Constant.setIsActive(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The shared flag decides, not this activity's own state, so only the first restart after
        // a background stop records the return.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
