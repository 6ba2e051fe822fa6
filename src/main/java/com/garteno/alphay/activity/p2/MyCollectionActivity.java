/*
 * Shows the user's collection as a title bar with a back button and an edit icon above a tab strip
 * of five collection fragments: all, on-site courses, audio courses, documents and topics.
 * initView and initLogic wire the views, style the TabLineView and register one fragment per
 * label. Tapping the edit icon finds whichever fragment is currently visible and toggles its mode
 * by reading that fragment class's static state. onStop and onRestart report background and
 * foreground transitions through Application and the shared active flag in Constant.
 */
package com.garteno.alphay.activity.p2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.fragment.CollectionTopicFragment;
import com.garteno.alphay.fragment.p2.CollectionAllFragment;
import com.garteno.alphay.fragment.p2.CollectionAudioFragment;
import com.garteno.alphay.fragment.p2.CollectionTxtFragment;
import com.garteno.alphay.fragment.p2.CollectionVideoFragment;
import com.bm.lib.common.activity.BaseFragmentActivity;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.res.widget.tabview.TabLineView;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseFragmentActivity implements View.OnClickListener {
    private FrameLayout top_title;
    private TabLineView tab;
    CollectionAllFragment all;
    CollectionVideoFragment video;
    CollectionAudioFragment audio;
    CollectionTxtFragment txt;
    CollectionTopicFragment topic;
    /**
     * Last mode sent to a fragment's refresh: 2 when the fragment's state was 1, otherwise 1.
     */
    private int flag=1;
    private LinearLayout backLinearLayout;
    private TextView titleTextView;
    private LinearLayout ll_title_in;
    /**
     * Public and static, so it always refers to the title image of the instance whose initLogic
     * ran most recently.
     */
    public static ImageView iv_title_image;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_topic);
    }

    @Override
    protected void initView() {

        top_title = (FrameLayout) findViewById(R.id.top_title);
        // The layout's title frame is made visible here because initLogic then fills the title
        // views inside it.
        top_title.setVisibility(View.VISIBLE);
        tab = (TabLineView) findViewById(R.id.tlv_top_tab);
    }

    @Override
    protected void initLogic() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ll_title_in = (LinearLayout) findViewById(R.id.ll_title_in);
        iv_title_image = (ImageView) findViewById(R.id.iv_title_image);
        //构建标题栏UI
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(getResources().getText(R.string.my_collection));
        ll_title_in.setVisibility(View.VISIBLE);
        iv_title_image.setVisibility(View.VISIBLE);
        iv_title_image.setImageResource(R.drawable.icon_edit);
        iv_title_image.setOnClickListener(this);
        //上方tab栏属性设置
        tab.reset();
        tab.setHeadBackground(Color.WHITE);
        tab.setHeadLabelLineColor(R.color.base_blue);
        tab.setHeadLabelLineHeight(2);
        tab.setHeadLabelHeight(44);
        // The indicator is half the screen width as DisplayUtils reports it; for example, a
        // 1080-pixel-wide screen gives a 540-pixel line.
        tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(this) / 2);
        tab.setLabelFontSize(14);
        tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);
        //添加碎片
        all = new CollectionAllFragment();
        video = new CollectionVideoFragment();
        audio = new CollectionAudioFragment();
        txt = new CollectionTxtFragment();
        topic = new CollectionTopicFragment();
        // Labels are added in display order, and each is bound to the fragment instance kept in a
        // field so onClick can call refresh on that same object.
        tab.addLabel("全部", all);
        tab.addLabel("现场课程", video);
        tab.addLabel("录音课程", audio);
        tab.addLabel("文档", txt);
        tab.addLabel("专题", topic);
        tab.initialize(this, false, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_image:
                // Each branch tests the visible fragment's class, reads that class's static state,
                // and flips it: a state of 1 sends refresh(2), and any other value sends
                // refresh(1). If no fragment is visible, getVisibleFragment returns null, every
                // instanceof test fails and the click does nothing.
                if (getVisibleFragment() instanceof CollectionAllFragment) {
                    if(CollectionAllFragment.state==1){
                        flag=2;
                    }else {
                        flag=1;
                    }
                    all.refresh(flag);
                } else if (getVisibleFragment() instanceof CollectionVideoFragment) {
                    if(CollectionVideoFragment.state==1){
                        flag=2;
                    }else {
                        flag=1;
                    }
                    video.refresh(flag);
                } else if (getVisibleFragment() instanceof CollectionAudioFragment) {
                    if(CollectionAudioFragment.state==1){
                        flag=2;
                    }else {
                        flag=1;
                    }
                    audio.refresh(flag);
                } else if (getVisibleFragment() instanceof CollectionTxtFragment) {
                    if(CollectionTxtFragment.state==1){
                        flag=2;
                    }else {
                        flag=1;
                    }
                    txt.refresh(flag);
                } else if (getVisibleFragment() instanceof CollectionTopicFragment) {
                    if(CollectionTopicFragment.state==1){
                        flag=2;
                    }else {
                        flag=1;
                    }
                    topic.refresh(flag);
                }
                break;
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    //获取当前可见的碎片
    public Fragment getVisibleFragment(){
        // Returns the first fragment in the manager's list that is non-null and currently visible.
        // It returns null when none matches.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment : fragments){
            if(fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }


    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears the FLAG_TRANSLUCENT_STATUS bit in the window attributes and writes them
        // back; the flag needs API 19.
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
        //如果在后台，设置登录状态为在后台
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
        //如果在前台，设置登录状态为在前台
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

}
