/*
 * Shows the questionnaire screen as two tabs: a QuestionnaireFragment for surveys and a
 * QuestionnaireExamFragment for exams. Each fragment receives an "investType" argument, "1" or
 * "2", before the tab view is initialized. Results from activities the fragments start arrive at
 * this activity first, and it passes each result on to every fragment it manages. onStop and
 * onRestart share the app-wide active flag with the other screens, which write the same login
 * records.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.fragment.QuestionnaireExamFragment;
import com.bm.lib.common.activity.BaseFragmentActivity;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.res.widget.tabview.TabLineView;

public class QuestionnaireActivity extends BaseFragmentActivity {
    private TabLineView tab;
    private LinearLayout backLinearLayout;
    private TextView titleTextView;
    private FrameLayout headFrameLayout;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Uses the fragment_my_topic layout, whose top_title frame is hidden until initLogic shows
        // it.
        setContentView(R.layout.fragment_my_topic);
    }

    @Override
    protected void initView() {
        tab = (TabLineView) findViewById(R.id.tlv_top_tab);
            headFrameLayout = (FrameLayout) findViewById(R.id.top_title);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
    }

    @Override
    protected void initLogic() {
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("问卷调查");
        // The header frame holding the back button and title is turned on here, because the layout
        // does not show it by default.
        headFrameLayout.setVisibility(View.VISIBLE);
        tab.reset();
        tab.setHeadBackground(Color.WHITE);
        tab.setHeadLabelLineColor(R.color.base_blue);
        tab.setHeadLabelLineHeight(2);
        tab.setHeadLabelHeight(44);
        // With two labels, each underline spans half the screen width.
        tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(this) / 2);
        tab.setLabelFontSize(14);
        tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);
        QuestionnaireFragment investFragment1 = new QuestionnaireFragment();
        QuestionnaireExamFragment investFragment2 = new QuestionnaireExamFragment();
        // Per the setBundle note, "1" means a survey and "2" means an exam; the fragments get
        // these through getArguments.
        setBundle(investFragment1, "1");
        setBundle(investFragment2, "2");
        tab.addLabel("调查问卷", investFragment1);
        tab.addLabel("考试问卷", investFragment2);
        // Labels are added in the order they are shown: the survey tab first, then the exam tab.
        tab.initialize(this, false, true);
    }

    /**
     * 设置bundle
     *
     * @param fragment
     * @param investType 1 调查问卷   2考试问卷
     */
    private void setBundle(Fragment fragment, String investType) {
        Bundle bundle = new Bundle();
        bundle.putString("investType", investType);
        // Arguments have to be attached before the fragment is added, which is why setBundle runs
        // before addLabel.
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
            // OR sets the translucent-status bit and AND with its complement clears just that bit;
            // every other window flag is kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only a move of the whole app to the background writes the "1" record and clears the
        // shared active flag.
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

        // Only a return after the flag was cleared writes the "0" record, so switching between
        // this app's own screens writes nothing.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转发给各个子Fragment
        if (null != getSupportFragmentManager().getFragments() && getSupportFragmentManager().getFragments().size()>0) {
            for (Fragment frag : getSupportFragmentManager().getFragments()) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
