/*
 * Shows the detail screen for a topic, either an ordinary one identified by the ID extra or a
 * user's own topic identified by the PID extra, and lets the user favourite it, unlock it with
 * points, and resume the last studied item. Each onResume posts a detail request, and the response
 * goes through parseHttpData, which fills the header, the unlock bar, the HTML introduction and a
 * tab per non-empty content kind (video, document, questionnaire). A local broadcast triggers a
 * lighter refresh that only redraws the last-studied bar. The collect and uncollect requests keep
 * isCollect and myTopicId in step so the star button knows which call to make next. onStop and
 * onRestart also record the app moving between background and foreground through a flag shared in
 * Constant.
 */
package com.garteno.alphay.activity.p3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p1.TabFragmentAdapter2;
import com.garteno.alphay.bean.p2.TopicDetailBean;
import com.garteno.alphay.bean.p4.CollectTopicSuccessBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.fragment.DoucumentFragment;
import com.garteno.alphay.fragment.QuestionnaireNewFragment;
import com.garteno.alphay.fragment.VideoFragment;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.app.BaseApp;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Acts as the click listener for the unlock button, the back area and the star icon; the sort
 * toggle and the resume button get their own anonymous listeners.
 */
public class ExpertsDetailActivity extends FragmentActivity implements View.OnClickListener {

    public static final String TAG = "ExpertsDetailActivity";
    private TextView titleTextView;
    private ImageView iv_collect, iv_arrow;
    private WebView et_content;
    /**
     * isCollect holds "2" for not collected and "1" for collected, starting as not collected until
     * a detail response arrives; pointsTip is the text shown in the unlock confirmation dialog.
     */
    private String textAndImg = "", isCollect = "2", pointsTip;
    private TabFragmentAdapter2 mAdapter;
    private TabLayout mTablayout;
    public static ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Read from the IS_MINE extra; it is passed on to the video and document fragments and, when
     * true, adds type and rid extras to the resume intent.
     */
    private boolean isMine = false;
    private LinearLayout backLinearLayout, right_collect;
    private TextView tv_expert_name, tv_filter, tv_play;
    private TextView tv_class_content, tv_m_title, tv_m_des, tv_m_des_left;
    private RelativeLayout rl_top;
    private TextView tv_need_points, tv_points_info;
    private Button bt_points_unlock;
    /**
     * Exactly which of these is non-empty decides the endpoint used: id for an ordinary topic, pid
     * for the user's own topic; if both are set, both requests are made.
     */
    private String id = "", pid = "";
    /**
     * Id returned by the server for the favourite record, needed later as subId when uncollecting.
     */
    String myTopicId = "";
    private LinearLayout ll_filter, ll_m;
    private QuestionnaireNewFragment mQuestionnaireNewFragment;
    private DoucumentFragment mDoucumentFragment;
    private VideoFragment mVideoFragment;
    private String[] titles = {"视频", "文档", "问卷"};
    /**
     * True while the lists are in their first order; flipped on each sort toggle.
     */
    private boolean is_simple = true;
    private BroadcastReceiver topicReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView so the no-title window feature can still be applied.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registers this screen with BaseApp's activity stack; onDestroy pops it again.
        BaseApp.pushActivity(this);
        initContentView(savedInstanceState);
        initView();
        initLogic();
    }

    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_experts_detail);
    }

    protected void initView() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        rl_top = (RelativeLayout) findViewById(R.id.ac_experts_detail_points_rl);
        tv_need_points = (TextView) findViewById(R.id.ac_experts_detail_points_num);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        right_collect = (LinearLayout) findViewById(R.id.ll_title_in);
        tv_points_info = (TextView) findViewById(R.id.ac_experts_detail_points_num_info);
        bt_points_unlock = (Button) findViewById(R.id.ac_experts_detail_lock_bt);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        tv_expert_name = (TextView) findViewById(R.id.ac_experts_detail_name_tv);
        tv_class_content = (TextView) findViewById(R.id.ac_experts_detail_info_lable_second);
        iv_collect = (ImageView) findViewById(R.id.iv_title_image);
        et_content = (WebView) findViewById(R.id.ac_experts_detail_info_tv);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        ll_filter = (LinearLayout) findViewById(R.id.ll_filter);
        ll_m = (LinearLayout) findViewById(R.id.ll_m);
        tv_m_title = (TextView) findViewById(R.id.tv_m_title);
        tv_m_des = (TextView) findViewById(R.id.tv_m_des);
        tv_m_des_left = (TextView) findViewById(R.id.tv_m_des_left);
        tv_play = (TextView) findViewById(R.id.tv_play);
        // Read here rather than in initLogic so it is already set before any detail response
        // reaches parseHttpData.
        isMine = getIntent().getBooleanExtra("IS_MINE", false);
        initBroadcast();
    }

    private void initBroadcast() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // The receiver is kept in topicReceiver so onDestroy can unregister the same instance.
        broadcastManager.registerReceiver(topicReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                // Only a "refresh_topic" payload reacts; mode 1 means parseHttpData redraws only
                // the last-studied bar and leaves tabs and header untouched.
                if ("refresh_topic".equals(data)) {
                    if (!StringUtils.isEmpty(id)) {
                        showTopicDetail(id, 1);//正常
                    }
                    if (!StringUtils.isEmpty(pid)) {
                        showMyTopicDetail(pid, 1);//我的专题
                    }
                }
            }
        }, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the pushActivity in onCreate, then unregisters the receiver and clears the topic
        // id that initLogic published to Application.
        BaseApp.popActivity(this);
        if (topicReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(topicReceiver);
        }
        Application.save_topic_id = "";
    }

    public void changeSort() {
        // Without this guard the toggle would flip the label before any tabs exist.
        if (fragments == null || fragments.size() == 0) return;
        // Each fragment reverses its own list; the label below then shows the order the next tap
        // will switch to.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof VideoFragment) {//正序倒序切换
                ((VideoFragment) fragments.get(i)).reverse();
            }
            if (fragments.get(i) instanceof DoucumentFragment) {//正序倒序切换
                ((DoucumentFragment) fragments.get(i)).reverse();
            }
            if (fragments.get(i) instanceof QuestionnaireNewFragment) {//正序倒序切换
                ((QuestionnaireNewFragment) fragments.get(i)).reverse();
            }
        }
        // Example: starting with is_simple true, the first tap shows "倒序" with the up arrow and
        // sets is_simple to false; the second tap restores "正序" with the down arrow.
        if (is_simple) {
            tv_filter.setText("倒序");
            iv_arrow.setImageResource(R.drawable.filter_up_black);
        } else {
            tv_filter.setText("正序");
            iv_arrow.setImageResource(R.drawable.filter_down_black);
        }
        is_simple = !is_simple;
    }

    /**
     * Lets onResume fill the last-studied bar only until one record has been shown; parseHttpData
     * clears it once a memory record exists.
     */
    private boolean isFirst = true;

    protected void initLogic() {
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort();
            }
        });
        Log.e("qqq", "initLogic: " + StringUtils.isEmpty(Constant.userId));
        // The star icon is hidden for users who are not logged in, since collecting needs a user.
        if (StringUtils.isEmpty(Constant.userId)) {
            iv_collect.setVisibility(View.GONE);
        } else {
            iv_collect.setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("ID")) {
            id = getIntent().getStringExtra("ID");
        }
        if (getIntent().hasExtra("PID")) {
            pid = getIntent().getStringExtra("PID");
        }
        // Published application-wide so other code can see which topic is open; reset to empty in
        // onDestroy.
        Application.save_topic_id = id;

        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("专题详情");
        backLinearLayout.setVisibility(View.VISIBLE);
        right_collect.setVisibility(View.VISIBLE);
        // Scrolling and scroll bars are switched off and the view disabled, so the HTML
        // introduction only displays and does not take over touches.
        et_content.setScrollContainer(false);
        et_content.setVerticalScrollBarEnabled(false);
        et_content.setHorizontalScrollBarEnabled(false);
        //不需要Touch事件就可以播放视频
        et_content.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Returning false leaves each touch unconsumed, so it continues to the WebView's normal
        // handling.
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        et_content.setEnabled(false);
        bt_points_unlock.setOnClickListener(this);
        backLinearLayout.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up changes made in screens opened from here, using mode
        // 0 so the full layout is rebuilt.
        if (!StringUtils.isEmpty(id)) {
            showTopicDetail(id, 0);//正常
        }
        if (!StringUtils.isEmpty(pid)) {
            showMyTopicDetail(pid, 0);//我的专题
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 显示或隐藏积分解锁栏
     */
    private void showTopUI(boolean isShow) {
        if (isShow) {
            rl_top.setVisibility(View.VISIBLE);
        } else {
            rl_top.setVisibility(View.GONE);
        }
    }

    public void removeTab(int i) {
        // Ignores the call when there are no tabs or the index is past the last one, so the tab
        // strip and adapter are changed together or not at all.
        if (mTablayout.getTabCount() < 1 || (i >= mTablayout.getTabCount())) return;
        mTablayout.removeTabAt(i);
        mAdapter.removeTabPage(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The action depends on the current state: not collected calls collectId with the
            // topic id; collected calls unCollectId with the favourite record id, and only once
            // that id is known.
            case R.id.iv_title_image:
                //收藏点击事件
                if ("2".equals(isCollect)) {
                    collectId(id);
                }
                if ("1".equals(isCollect)) {
                    if (!StringUtils.isEmpty(myTopicId)) {
                        unCollectId(myTopicId);
                    }
                }
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ac_experts_detail_lock_bt:
                //解锁按钮点击事件
                final CommonDialog dialog = new CommonDialog(ExpertsDetailActivity.this, pointsTip);
                dialog.setSureListener(new CommonDialog.SureListener() {
                    @Override
                    public void onSure(String content) {
                        dialog.dismiss();
                        // Unlocks whichever id this screen was opened with; if both id and pid are
                        // set, two requests go out.
                        if (!StringUtils.isEmpty(id))//正常
                            oppenlock(id);
                        if (!StringUtils.isEmpty(pid))//我的专题
                            oppenlock(pid);
                    }
                });
                dialog.show();
                break;
        }
    }

    //允许设置透明状态栏
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Example: with on true the flag bit is ORed into the existing flags; with on false the
        // AND with its complement clears only that bit and keeps the others.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 刷新收藏按钮的状态
     *
     * @param isCollcet
     */
    private void reFreshCollectIcon(String isCollcet) {
        Log.e("qqq", "reFreshCollectIcon: " + isCollcet);
        // Values other than "1" or "2" leave the current icon in place.
        if ("2".equals(isCollcet)) {//未收藏
            iv_collect.setImageResource(R.drawable.start_null);
        }
        if ("1".equals(isCollcet)) {//已收藏
            iv_collect.setImageResource(R.drawable.start_unnull);
        }
    }

    /**
     * 根据topicId获取专题详情
     */
    private void showTopicDetail(String topicId, final int mode) {
        // Starts from the shared parameters from Http.getParams and adds the topic id; unlike the
        // my-topic call, no progress dialog is shown.
        AjaxParams params = Http.getParams();
        params.put("id", topicId);
        Log.e("qqq", "showMyTopicDetail: " + Http.TOPIC_DETAIL_URL + "?" + params.toString());
        HttpUtil.post(Http.TOPIC_DETAIL_URL, params, TopicDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                TopicDetailBean bean = (TopicDetailBean) object;
                // A null bean is dropped silently, and failures are only logged, so the screen
                // keeps whatever it showed before.
                if (bean != null) {
                    parseHttpData(bean, mode);
                }
            }

            @Override
            public void onFailure(String strMsg) {
                Log.e(getClass().getName().toString(), strMsg);
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String method) {
                Log.e(getClass().getName().toString(), method);
            }
        });
    }

    /**
     * 根据myTopicId获取我的专题详情
     */
    private void showMyTopicDetail(String myTopicId, final int mode) {
        AjaxParams params = Http.getParams();
        params.put("id", myTopicId);
        Log.e("qqq", "showMyTopicDetail: " + Http.MY_TOPIC_DETAIL_URL + "?" + params.toString());
        HttpUtil.post(Http.MY_TOPIC_DETAIL_URL, params, TopicDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed on success, failure and network error
                // alike.
                ShowDialog.showProgressDialog(ExpertsDetailActivity.this);
            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                ShowDialog.cancelProgressDialog();
                TopicDetailBean bean = (TopicDetailBean) object;
                if (bean != null) {
                    parseHttpData(bean, mode);
                }
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Log.e(getClass().getName().toString(), strMsg);
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String method) {
                ShowDialog.cancelProgressDialog();
                Log.e(getClass().getName().toString(), method);
            }
        });
    }

    /**
     * Mode 0 comes from onResume and mode 1 from the refresh broadcast. The condition parses as
     * (mode == 0 && isFirst) || mode == 1, so a broadcast always redraws the last-studied bar
     * while a resume does so only until a record has been shown once.
     */
    private void parseHttpData(final TopicDetailBean bean, int mode) {
        if (mode == 0 && isFirst || mode == 1) {
            if (bean.getMemoryExist() != null && bean.getMemoryExist().equals("1")) {
                ll_m.setVisibility(View.VISIBLE);
                // Type "3" is a document, shown with its title and a continue-viewing label; the
                // second switch handles the two video types "1" and "2", which also show the play
                // position formatted by timeParse.
                switch (bean.getMemory().getType()) {
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        tv_m_des_left.setText("上次学习至");
                        tv_m_title.setText(bean.getMemory().getTitle());
                        tv_play.setText("继续查看");
                        break;
                    default:
                        break;
                }
                switch (bean.getMemory().getType()) {
                    case "1":
                    case "2":
                        tv_m_des_left.setText("上次播放至");
                        tv_m_title.setText(bean.getMemory().getTitle());
                        tv_m_des.setText(timeParse(bean.getMemory().getAlreadyPlay()));
                        tv_play.setText("继续播放");
                        break;
                    case "3":
                        break;
                    default:
                        break;
                }
                isFirst = false;
            }
            // The resume button opens the screen matching the memory type, with request code 1111,
            // and hides the bar; onActivityResult uses that code to refresh a tab.
            tv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    switch (bean.getMemory().getType()) {
                        case "1":
                            intent.setClass(ExpertsDetailActivity.this, OnlineClassVideoActivity.class);
                            intent.putExtra("courseId", bean.getMemory().getRid());
                            break;
                        case "2":
                            intent.setClass(ExpertsDetailActivity.this, VideoIntroductActivity.class);
                            intent.putExtra("ID", bean.getMemory().getRid());
                            break;
                        case "3":
                            intent.setClass(ExpertsDetailActivity.this, DocumentIntroductionActivity.class);
                            intent.putExtra("id", bean.getMemory().getRid());
                            intent.putExtra("show", true);
                            break;
                        default:
                            break;
                    }
                    if (isMine) {
                        intent.putExtra("type", "2");
                        intent.putExtra("rid", id);
                    }
                    startActivityForResult(intent, 1111);
                    ll_m.setVisibility(View.GONE);
                }
            });
        }
        // A broadcast refresh stops here; only mode 0 rebuilds the favourite state, header, unlock
        // bar and tabs.
        if (mode == 1) return;//只刷新顶部的播放记录
        // Both values are taken from the response so the next star tap calls the right endpoint.
        myTopicId = bean.getcId();
        isCollect = bean.getIsCollect();
        reFreshCollectIcon(bean.getIsCollect());
        // The my-topic variant shows progress such as "已完成3/10" in the content label.
        if (!StringUtils.isEmpty(pid)) {//我的专题
            tv_class_content.setText("课程内容(已完成" + bean.getFinishNum() + "/" + bean.getTotalNum() + ")");
        } else {
            tv_class_content.setText("课程内容");
        }
        if (bean.getTopic() != null) {
            textAndImg = bean.getTopic().getIntroduce();
            tv_expert_name.setText(bean.getTopic().getTopicName());
        }
        // The unlock bar appears only when the topic has a points requirement and a user is logged
        // in; otherwise it is hidden.
        if (!StringUtils.isEmpty(bean.getMinPointsStr()) && !StringUtils.isEmpty(Constant.userId)) {//有积分要求且已登录时显示解锁栏
            showTopUI(true);
            tv_need_points.setText(bean.getMinPointsStr());
            tv_points_info.setText(bean.getAlreadyPointsStr());
            pointsTip = bean.getPointsTip();
        } else {
            showTopUI(false);
        }
        List<TopicDetailBean.CourseInfos> videoList = new ArrayList<>();
        List<TopicDetailBean.CourseInfos> doucumentList = new ArrayList<>();
        Log.e("qqq", "000videoList: " + bean.getCsList());
        // Courses of type "1" go to the video tab and any other type to the document tab.
        for (TopicDetailBean.CourseInfos courseInfo : bean.getCsList()) {
            if (courseInfo.getType().equals("1")) {
                videoList.add(courseInfo);
            } else {
                doucumentList.add(courseInfo);
            }
        }
        // Questionnaires come from a separate list; a missing list counts as empty.
        List qList = bean.getInvestInfoList() == null ? new ArrayList() : new ArrayList(bean.getInvestInfoList());
        List<String> mTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        Log.e("qqq", "videoList: " + videoList.size());
        Log.e("qqq", "doucumentList: " + doucumentList.size());
        Log.e("qqq", "qList: " + qList.size());
        // A tab exists only for a kind with items, always in the order video, document,
        // questionnaire, so tab positions shift when a kind is empty.
        if (videoList.size() != 0) {
            mVideoFragment = new VideoFragment();
            mVideoFragment.setisMine(isMine);
            fragments.add(mVideoFragment);
            mTitles.add("视频");
        }
        if (doucumentList.size() != 0) {
            mDoucumentFragment = new DoucumentFragment();
            mDoucumentFragment.setisMine(isMine);
            fragments.add(mDoucumentFragment);
            mTitles.add("文档");
        }
        if (qList.size() != 0) {
            mQuestionnaireNewFragment = new QuestionnaireNewFragment();
            fragments.add(mQuestionnaireNewFragment);
            mTitles.add("问卷/考卷");
        }
        // The previous adapter is cleared from the pager before a new one replaces it on each full
        // rebuild.
        if (mAdapter != null) {
            mAdapter.clear(viewPager);
        }
        mAdapter = new TabFragmentAdapter2(fragments, mTitles, getSupportFragmentManager(), ExpertsDetailActivity.this);
        // Keeps every other page alive, e.g. three tabs give a limit of 2, so switching tabs does
        // not recreate fragments.
        viewPager.setOffscreenPageLimit(mTitles.size() - 1);
        viewPager.setAdapter(mAdapter);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mTablayout.setupWithViewPager(viewPager);
        mTablayout.setTabTextColors(getResources().getColor(R.color.dark_white), Color.WHITE);
        viewPager.setCurrentItem(0, false);
        if (!StringUtils.isEmpty(textAndImg)) {//加载html文件
            et_content.loadDataWithBaseURL(null, textAndImg, "text/html", "UTF-8", null);
        }
        //刷新ui
        if (qList.size() != 0) {
            // Data is handed to the fragments after the adapter is set, using the same non-empty
            // checks that created them.
            mQuestionnaireNewFragment.updateData(qList);
        }
        if (doucumentList.size() != 0) {
            mDoucumentFragment.updateData(doucumentList);
        }
        if (videoList.size() != 0) {
            mVideoFragment.updateData(videoList);
        }
    }

    /**
     * Turns a count of seconds into "mm:ss"; e.g. 125 gives 2 minutes and 5 seconds, formatted
     * "02:05". Minutes are not wrapped at 60, so 3725 gives "62:05".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60;
        duration = Math.round(duration % 60);
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (duration < 10) {
            time += "0";
        }
        time += duration;
        return time;
    }

    /**
     * 延时加载介绍
     */
    private void showIntroduce() {
        //绑定Handler
        final Handler mHandler = new Handler(new Handler.Callback() {
            // The Handler is built on the calling thread, so this load runs back on that thread
            // once the worker thread sends its message.
            @Override
            public boolean handleMessage(Message msg) {
                if (!StringUtils.isEmpty(textAndImg)) {//加载html文件
                    et_content.loadDataWithBaseURL(null, textAndImg, "text/html", "UTF-8", null);
                }
                return false;
            }
        });
        /**
         * 开启一个线程
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                    // 到Handler那里去操作线程
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 专题收藏
     */
    private void collectId(String cid) {
        AjaxParams params = Http.getParams();
        // The topic id is sent as pid; the response's cId becomes myTopicId for a later uncollect.
        params.put("pid", cid);
        HttpUtil.post(Http.COLLECT_TOPIC_URL, params, CollectTopicSuccessBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                // The state turns collected even when the bean is null, in which case myTopicId
                // keeps its previous value.
                CollectTopicSuccessBean bean = (CollectTopicSuccessBean) object;
                if (bean != null) {
                    myTopicId = bean.getcId();//收藏成功后返回的id
                }
                ToastUtil.showShort("收藏成功");
                isCollect = "1";//已收藏
                reFreshCollectIcon("1");
            }

            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String method) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    /**
     * 专题取消收藏
     */
    private void unCollectId(String subId) {
        AjaxParams params = new AjaxParams();
        params.put("subId", subId);
        // Sends the favourite record id as subId; on success the star returns to the not-collected
        // state, and on failure the state stays as it was.
        HttpUtil.post(Http.DELETE_COLLECT_TOPIC_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                ToastUtil.showShort("取消成功");
                isCollect = "2";//未收藏
                reFreshCollectIcon("2");
            }

            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String method) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    /**
     * 解锁专题
     *
     * @param id
     */
    private void oppenlock(String id) {
        AjaxParams params = Http.getParams();
        params.put("pid", id);
        // On success the server's message is shown and the unlock bar is hidden without refetching
        // the detail.
        HttpUtil.post(Http.UN_LOCK_TOPIC_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                ToastUtil.showShort(strMsg);
                rl_top.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String method) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, a logged-in user gets a "1" record and
        // the shared active flag is cleared; the flag stops other screens from recording the same
        // transition again.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("1");//处于后台
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        // Records the return to the foreground ("0") only if an earlier onStop cleared the flag,
        // then sets it again.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");//处于前台
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //只刷新一部分
        if (resultCode == 1234) {
            if (requestCode == 1111) {//在线视频
                ((VideoFragment) fragments.get(0)).updateData();
            } else if (requestCode == 2222) {//文档
                ((DoucumentFragment) fragments.get(1)).updateData();
            }
        }
    }

}
