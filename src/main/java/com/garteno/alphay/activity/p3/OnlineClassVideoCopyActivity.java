/*
 * Plays one online course video and shows its details, collection state, unlock option and share
 * action. Startup runs in a fixed order. initLogic reads the intent extras and reports entry, then
 * getAliyunData fetches player credentials into shared preferences. initVideo builds the VidSts
 * from them and attaches the player listeners, and only after that does getOnlineCourseDetail fill
 * the page and set the video id, because it writes into mAliyunVidSts. Playback reports "studying"
 * and "studied" states to the server, and for callers that pass "type" and "rid" it also posts a
 * percentage progress before closing. When the lock state changed, the activity returns result
 * 1234 with the caller's list position.
 */
package com.garteno.alphay.activity.p3;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidSts;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p1.AliyunBean;
import com.garteno.alphay.bean.p3.OnlineClassBean;
import com.garteno.alphay.bean.p3.OnlineClassDetailBean;
import com.garteno.alphay.bean.viewModel.SaveBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.ShowShareDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.baseBean.SimpleResponse;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.VideoProgressUtils;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import net.tsz.afinal.http.AjaxParams;

/**
 * 在线课程视频界面
 */
public class OnlineClassVideoCopyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the course id; updateProgress and studyComplete read the same extra
     * through the literal "courseId".
     */
    public static final String ID = "courseId" ;
    /**
     * Intent extra key; any non-empty value makes getOnlineCourseDetail send type "1" (live
     * converted to recording).
     */
    public static final String TYPE =  "intentType" ;
    //在线课程id
    private String courseId;
    //不为空时按直播转录播获取详情
    private String intentType;
    /**
     * Hidden in initLogic when no user id is set, so collecting is offered only to signed-in
     * users.
     */
    private ImageView iv_collect;
    //判断当前课程是否被收藏,1为已收藏,0为未收藏
    private String isCollect = "0";
    /**
     * Read from the "FLAG" extra and sent as the collect request's flag; collecting is attempted
     * only when it is non-empty.
     */
    private String courseFlag = "";

    /**
     * 分享按钮
     */
    private ImageView btn_share;
    /**
     * Raw course description HTML kept from the detail response; the share handler strips its tags
     * to build the share text.
     */
    private String mShare_sub_title;
    /**
     * 课程标题
     */
    private TextView titleTextView;
    /**
     * 课程时长
     */
    private TextView videoTimeTextView;
    /**
     * 课程更新时间
     */
    private TextView videoUploadTimeTextView;
    /**
     * 课程学习人数
     */
    private TextView numberTextView;
    /**
     * 主讲人
     */
    private TextView teacherNameTextView;
    /**
     * 阿里云视频播放器
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * 内容
     */
    private WebView et_content;

    /**
     * 播放凭证
     */
    private VidSts mAliyunVidSts;
    /**
     * Hidden in landscape together with the title row and description, so the player can fill the
     * screen.
     */
    private RelativeLayout introduct_layout;
    private LinearLayout class_title_layout;
    private LinearLayout points_layout_kt;
    private ImageButton backImageButton;

    /**
     * Shows the points needed to unlock and is visible only while the course is locked.
     */
    private TextView tv_points;
    private Button unlockButton;  //解锁按钮
    /**
     * 解锁需要的pu参数
     */
    private String pu;
    /**
     * Video id kept from a locked course's details and given to the player only after unlockClass
     * succeeds.
     */
    private String videoid;
    private String vu;

    // 锁的状态是否被改变了
    private boolean isLockStateChanged = false;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the screen on for as long as this window is shown, so playback is not cut off by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_online_video);
    }

    @Override
    protected void initView() {
        backImageButton = (ImageButton) findViewById(R.id.ib_live_back);
        et_content = (WebView) findViewById(R.id.ac_experts_detail_info_tv);
        points_layout_kt = (LinearLayout) findViewById(R.id.points_layout_kt);
        class_title_layout = (LinearLayout) findViewById(R.id.class_title_layout);
        introduct_layout = (RelativeLayout) findViewById(R.id.introduct_layout);
        tv_points = (TextView) findViewById(R.id.tv_points);
        iv_collect = (ImageView) findViewById(R.id.btn_collection);
        unlockButton = (Button) findViewById(R.id.ac_experts_detail_lock_bt);

        titleTextView = (TextView) findViewById(R.id.class_title);
        videoTimeTextView = (TextView) findViewById(R.id.tv_video_time);
        videoUploadTimeTextView = (TextView) findViewById(R.id.tv_video_upload_time);
        numberTextView = (TextView) findViewById(R.id.tv_video_learn_number);
        teacherNameTextView = (TextView) findViewById(R.id.tv_video_teacher_name);
        // The player view must be a child of a LinearLayout, because updatePlayerViewMode casts
        // its layout params to LinearLayout.LayoutParams.
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_container);
        btn_share = (ImageView) findViewById(R.id.btn_share);

    }

    @Override
    protected void initLogic() {
        // The extras are read before any request goes out, since the entry report and the detail
        // request use courseId and intentType; a missing extra leaves its field null.
        courseId = getIntent().getStringExtra(ID);
        intentType = getIntent().getStringExtra(TYPE);
        courseFlag = getIntent().getStringExtra("FLAG");

        // An empty Constant.userId counts as signed out throughout this class: there is no collect
        // button, no footprint and no "studied" report on completion.
        if (TextUtils.isEmpty(Constant.userId)) {
            iv_collect.setVisibility(View.GONE);
        }else {
            iv_collect.setVisibility(View.VISIBLE);
        }

        class_title_layout.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        backImageButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        // The description WebView is disabled and only displays the course HTML loaded later.
        et_content.setEnabled(false);
        btn_share.setOnClickListener(this);

        //获取播放凭证
        getAliyunData();


        // Reports entry with operation "0"; onDestroy reports leaving with "1", so each visit
        // sends a matching pair.
        sendShowCommentList(courseId, "0");

    }

    /**
     * 获取阿里云Key
     */
    private void getAliyunData() {
        // Requests temporary player credentials. On success the three values are stored in shared
        // preferences and initVideo reads them back. On a network error or failure the message is
        // toasted and the activity closes.
        AjaxParams mapParams = Http.getParams();
        HttpUtil.post(Http.ALIYUN_KEY_URL,mapParams,AliyunBean.class,new INetCallBack(){
            @Override
            public void onNetError(Throwable strMsg, int errorNo, String headers) {
                Toast.makeText(getApplicationContext(), headers, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                AliyunBean baseNetBean= (AliyunBean) t;
                // A null bean still goes on to initVideo, which then reads values stored on an
                // earlier visit, or empty strings if none were stored.
                if (baseNetBean!=null) {
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_id",baseNetBean.getAccessKeyId());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_scret",baseNetBean.getAccessKeySecret());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_token",baseNetBean.getSecurityToken());
                }
                // initVideo must run before getOnlineCourseDetail, because the detail callback
                // calls setVid on the mAliyunVidSts that initVideo creates.
                initVideo();
                // 获取课程详情
                getOnlineCourseDetail();
            }

            @Override
            public void onFailure(String strMsg) {
                Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 初始化阿里视频播放器
     */
    private void initVideo() {
        // A new VidSts is built from the stored credentials at standard-definition quality. Its
        // video id is set later, by the detail response or after unlocking, and nothing plays
        // until setVidSts is called with it.
        mAliyunVidSts = new VidSts();

        mAliyunVidSts.setAccessKeyId((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_id", ""));
        mAliyunVidSts.setAccessKeySecret((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_scret", ""));
        mAliyunVidSts.setSecurityToken((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_token", ""));
        mAliyunVidSts.setQuality("SD",false);
        mAliyunVodPlayerView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                // Progress is posted only for callers that pass both "type" and "rid", and only
                // when the duration and position are non-zero, which also keeps the division below
                // from dividing by zero.
                if(getIntent().hasExtra("type") && getIntent().hasExtra("rid") && mAliyunVodPlayerView!=null && mAliyunVodPlayerView.getDuration()!=0 && mAliyunVodPlayerView.getCurrentPosition()!=0){
                    // Percentage watched; for example, 30000 ms played of 120000 ms gives
                    // 30000*100/120000 = 25.
                    int progress = Math.round((mAliyunVodPlayerView.getCurrentPosition()*100)/mAliyunVodPlayerView.getDuration());
                    // Passing true makes updateProgress close the activity when its request ends;
                    // finish() below also closes it right away.
                    updateProgress(String.valueOf(progress), true);
                }

                // The result tells the calling list which row to refresh, because the course was
                // unlocked here or its lock flag differs from the one passed in.
                if (isLockStateChanged) { // 状态改变
                    Intent intent = new Intent();
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    setResult(1234, intent);
                }
                finish();
            }
        });


        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mAliyunVodPlayerView != null) {
                    // Playback starts as soon as the source is ready, then the position saved
                    // under this video id is read back.
                    mAliyunVodPlayerView.start();
                    //读取上次保存的播放进度
                    int position= VideoProgressUtils.getVideoProgress(OnlineClassVideoCopyActivity.this,mAliyunVidSts.getVid());

                    // A saved position of 0, or one equal to the duration, leaves playback at the
                    // start; any other value is sought to.
                    if(position==0||position==mAliyunVodPlayerView.getDuration()){//为0或已播放到最后时,从头播放
                    }else{
                        //跳到上次的位置
                        mAliyunVodPlayerView.seekTo(position);
                    }
                    //更新用户点击学习课程的状态为在学
                    studyComplete("1");
                }
            }
        });
        //播放完成后的回调函数
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            // On completion the screen is forced back to portrait. For signed-in users, list
            // callers get progress 100 (which closes the activity after that request), and the
            // course is then marked studied with "2".
            @Override
            public void onCompletion() {
                //播放完成后,回到竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                //更新用户点击学习课程的状态为学过
                if(! TextUtils.isEmpty(Constant.userId)){
                    if(getIntent().hasExtra("type") && getIntent().hasExtra("rid")){//我的直播的来源 需要更新activity回传数据
                        updateProgress(String.valueOf(100), true);
                    }
                    studyComplete("2");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before any branch below can finish, so the caller receives it
        // whichever path closes the activity.
        if (isLockStateChanged) { // 状态改变
            Intent intent = new Intent();
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(1234, intent);
        }

        // For list callers with a measurable position the activity is not closed here;
        // updateProgress closes it when its request returns, whether it succeeded or not. Every
        // other case closes at once.
        if(getIntent().hasExtra("type") && getIntent().hasExtra("rid")){ // 我的直播的来源 需要更新activity回传数据
            if(mAliyunVodPlayerView!=null && mAliyunVodPlayerView.getDuration()!=0 && mAliyunVodPlayerView.getCurrentPosition()!=0){
                int progress = Math.round((mAliyunVodPlayerView.getCurrentPosition()*100)/mAliyunVodPlayerView.getDuration());
                updateProgress(String.valueOf(progress), true);
            }else {
                this.finish();
            }
        }else {
            this.finish();
        }
    }

    // 视频页面暂停播放
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the activity leaves the foreground; onResume starts it again.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
        }
    }

    // 视频页面恢复
    @Override
    protected void onResume() {
        super.onResume();
        // The layout is recomputed before the player resumes, so the player size matches the
        // current orientation.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
            // start is called on every resume, whatever state the player was in before it paused.
            mAliyunVodPlayerView.start();
        }
    }

    // 视频页面销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When credentials never arrived, mAliyunVidSts is null, so the player is released without
        // saving progress and nulled, which makes the next block skip.
        if (mAliyunVodPlayerView != null && mAliyunVidSts == null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (mAliyunVodPlayerView != null) {
            try {
                // Saves the current position and duration under the video id and releases the
                // player. The saved position is then read back in seconds into
                // Application.saveBean; for example, 95000 ms gives "95". The history is posted
                // through update() only when a topic id is held in Application. Any exception in
                // this sequence is caught and ignored, so the leave report below still runs.
                VideoProgressUtils.saveVideoProgress(this,mAliyunVidSts.getVid(),(int)mAliyunVodPlayerView.getCurrentPosition(), mAliyunVodPlayerView.getDuration());
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
                Application.saveBean=new SaveBean("1",courseId,""+ VideoProgressUtils.getVideoProgress(this,mAliyunVidSts.getVid())/1000);
                if(Application.save_topic_id!=null && !Application.save_topic_id.isEmpty()) {
                    update();
                }
            }catch (Exception e){

            }
        }
        // Leave report with operation "1", paired with the "0" sent from initLogic.
        sendShowCommentList(courseId,"1");

    }

    /**
     * Posts the play history that onDestroy put into Application.saveBean, so it must be called
     * after saveBean is set. On success saveBean is cleared, and a broadcast carrying
     * "refresh_topic" is sent both through LocalBroadcastManager and system-wide, so receivers
     * registered either way get it.
     */
    private void update(){
        HttpParams params1 = new HttpParams();
        params1.put("topicId", Application.save_topic_id);
        params1.put("userId", Constant.userId);
        params1.put("type", Application.saveBean.getType());
        params1.put("rid", Application.saveBean.getRid());
        params1.put("alreadyPlay", Application.saveBean.getAlreadyPlay());
        // The request is tagged "qqq", the tag OkGo can use to cancel it.
        OkGo.<SimpleResponse>post(Http.SAVE_PLAY_HISTORY).tag("qqq").params(params1).execute(new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                Application.saveBean =null;
                Intent mIntent = new Intent("android.intent.action.CART_BROADCAST");
                mIntent.putExtra("data", "refresh_topic");
                LocalBroadcastManager.getInstance(OnlineClassVideoCopyActivity.this).sendBroadcast(mIntent);
                sendBroadcast(mIntent);
            }
        });
    }

    /**
     * 布局视频窗口,横竖屏适配
     */
    private void updatePlayerViewMode() {
        // Portrait shows the title, introduction and description and sizes the player to 16:9 of
        // the screen width; landscape hides them and lets the player match its parent in both
        // directions.
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                class_title_layout.setVisibility(View.VISIBLE);
                introduct_layout.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Height follows the width at 16:9; for a 1080-pixel-wide screen, 1080*9/16 =
                // 607.5, truncated to 607.
                layoutParams.height = (int) (((float) ScreenUtils.getWidth(this)) * 9.0f / 16.0f);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On the devices listed in isStrangePhone, the fullscreen window flag and
                // immersive UI flags are not set, but the page sections are still hidden below.
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                class_title_layout.setVisibility(View.GONE);
                introduct_layout.setVisibility(View.GONE);
                et_content.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams1.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;

            }
        }
    }

    /**
     * 检查是否是特殊手机
     *
     * @return
     */
    protected boolean isStrangePhone() {
        // True only when Build.DEVICE matches one of five names, ignoring case, or one of two
        // device names together with its matching manufacturer.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    //视频窗口配置
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the orientation layout and system UI flags whenever window focus changes.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAliyunVodPlayerView != null) {
            updatePlayerViewMode();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_collection://收藏课程
                // Both checks read isCollect before any request returns; only the asynchronous
                // success callbacks change it, so one click sends at most one request. Collecting
                // also needs a non-empty courseFlag, and values other than "0" and "1" do nothing.
                if ("0".equals(isCollect) && !StringUtils.isEmpty(courseFlag)) {
                    collectId(courseId, "1", courseFlag);
                }
                if ("1".equals(isCollect)) {
                    unCollectId(courseId);
                }
                break;
            case R.id.class_title_layout://进入专家介绍
                Intent intent = new Intent(OnlineClassVideoCopyActivity.this, TeacherIntroductionActivity.class);
                // The lecturer id is put on the name view's tag by the detail response; before
                // that arrives, the introduction screen opens without an id.
                if(teacherNameTextView != null && teacherNameTextView.getTag() != null) {
                    intent.putExtra("id",teacherNameTextView.getTag().toString());
                }
                startActivity(intent);
                break;
            case R.id.ac_experts_detail_lock_bt://解锁声明
                // Unlocking asks for confirmation first; only the sure button calls unlockClass,
                // then closes the dialog.
                final CommonDialog dialog1 = new CommonDialog(this, "您确定要解锁该视频吗？");
                dialog1.setSureListener(new CommonDialog.SureListener() {
                    @Override
                    public void onSure(String name) {
                        unlockClass();
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
            case R.id.btn_share:
                ShowShareDialog shareDialog=new ShowShareDialog(OnlineClassVideoCopyActivity.this);
                shareDialog.setShareSuccessRecord(courseId);

                // The share link carries the course id and the current user id as query
                // parameters.
                shareDialog.setUrl(Http.SHARE_VIDEO_URL2 + "?id=" + courseId + "&userId=" + Constant.userId);
                shareDialog.setTitle(titleTextView.getText().toString());

                // 去掉课程简介中的html标签作为分享描述
                String doubt=mShare_sub_title == null ? "" : mShare_sub_title.replaceAll("<[^>]*>", "");
                // Tags are stripped from the description; for example, "<p>Intro</p>" becomes
                // "Intro". A null or empty result falls back to the fixed default text.
                shareDialog.setInfo(StringUtils.isEmpty(doubt)?"优选视频分享":doubt);
                shareDialog.show();

                break;
        }
    }

    // 更新服务器看的视屏的进度
    private void updateProgress(String progress, final boolean finish) {
        // Shows a progress dialog and posts the course id, percentage and the caller's "type" and
        // "rid" extras. Success, failure and network error all cancel the dialog and close the
        // activity when finish is true, so callers that wait on it see the screen close in every
        // outcome.
        ShowDialog.showProgressDialog(this);
        AjaxParams mapParams = Http.getParams();
        mapParams.put("pid", getIntent().getStringExtra("courseId"));
        mapParams.put("progress", progress);
        mapParams.put("type", getIntent().getStringExtra("type")); // 我的直播的来源
        mapParams.put("rid", getIntent().getStringExtra("rid")); // 我的直播的来源

        HttpUtil.post(Http.UPDATE_PROGRESS, mapParams, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetError(Throwable strMsg, int errorNo, String headers) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    finish();
                }
            }

        });
    }

    private void reFreshCollectIcon() {
        // Only "0" and "1" change the icon; any other value from the server leaves the current
        // image.
        if ("0".equals(isCollect)) {
            iv_collect.setImageResource(R.drawable.star_uncollected);
        }
        if ("1".equals(isCollect)) {
            iv_collect.setImageResource(R.drawable.star_collected);
        }
    }

    //获取在线课程的详情
    private void getOnlineCourseDetail() {
        ShowDialog.showProgressDialog(this);
        AjaxParams mapParams = Http.getParams();

        mapParams.put("onlineCourseId", courseId); // 课程id
        mapParams.put("userId", Constant.userId);
        // Any non-empty intentType switches the request to type "1".
        if (!StringUtils.isEmpty(intentType)) {
            // 1 是直播转录播
            mapParams.put("type", "1");
        }
        HttpUtil.post(Http.GET_ONLINE_COURSE_DETAIL, mapParams, OnlineClassBean.class,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNetError(Throwable strMsg, int errorNo, String headers) {
                        ShowDialog.cancelProgressDialog();
                        Toast.makeText(OnlineClassVideoCopyActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object t, String strMsg) {
                        OnlineClassBean onlineClassBean = (OnlineClassBean) t;

                        OnlineClassDetailBean classDetailBean = onlineClassBean.getOnlineCourse();

                        // The share button is hidden only when the server returns "0"; any other
                        // value shows it.
                        if (classDetailBean.getIsShare().equals("0")) {
                            btn_share.setVisibility(View.GONE);
                        }else {
                            btn_share.setVisibility(View.VISIBLE);
                        }

                        // Comparing the caller's lockFlag with the server's lets a lock change
                        // made elsewhere still be reported back through isLockStateChanged.
                        if (getIntent().hasExtra("lockFlag")) {
                            if (!getIntent().getStringExtra("lockFlag").equals(classDetailBean.getLockFlag()))
                                isLockStateChanged = true;
                        }

                        // 没有分数则不显示积分
                        if (StringUtils.isEmpty(classDetailBean.getMinPointsStr())) {
                            // With no points value, the unlock controls are hidden and the video
                            // id goes to the player at once, so loading starts.
                            tv_points.setVisibility(View.GONE);
                            unlockButton.setVisibility(View.GONE);
                            mAliyunVidSts.setVid(classDetailBean.getVideoId());
                            mAliyunVodPlayerView.setVidSts(mAliyunVidSts);
                        } else {
                            // For a course with a points value, lockFlag "1" plays at once. Any
                            // other value shows the points and unlock button and keeps videoid for
                            // unlockClass, leaving the player without a source until then.
                            if (classDetailBean.getLockFlag().equals("1")) { // 未锁
                                tv_points.setVisibility(View.GONE);
                                unlockButton.setVisibility(View.GONE);

                                mAliyunVidSts.setVid(classDetailBean.getVideoId());
                                mAliyunVodPlayerView.setVidSts(mAliyunVidSts);

                            } else { // 已锁
                                tv_points.setVisibility(View.VISIBLE);
                                unlockButton.setVisibility(View.VISIBLE);
                                tv_points.setText(classDetailBean.getMinPointsStr());
                                pu = classDetailBean.getPu();
                                vu = classDetailBean.getVideoUnique();
                                videoid = classDetailBean.getVideoId();
                            }
                        }
                        titleTextView.setText(classDetailBean.getCourseTitle());
                        videoTimeTextView.setText(classDetailBean.getVideoPeriod());
                        videoUploadTimeTextView.setText(classDetailBean.getUpdateDate());
                        numberTextView.setText(classDetailBean.getStudyAmount() + "人学习过");
                        teacherNameTextView.setText("主讲人：" + classDetailBean.getLecturerName());
                        // The lecturer id is kept as the view's tag for the introduction click
                        // handler.
                        teacherNameTextView.setTag(classDetailBean.getLecturerId());
                        //分享用的描述
                        mShare_sub_title = classDetailBean.getCourseDes();
                        // 富文本
                        et_content.loadDataWithBaseURL(null, classDetailBean.getCourseDes(), "text/html", "UTF-8", null);
                        // The collection state comes from the outer response, not the course
                        // detail, and it sets the starting icon.
                        isCollect = onlineClassBean.getIsCollect();
                        reFreshCollectIcon();
                        ShowDialog.cancelProgressDialog();
                        if (!TextUtils.isEmpty(Constant.userId)) {
                            // Footprints are recorded only for signed-in users, after the page is
                            // filled.
                            addToMyFootprint();
                        }
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        Toast.makeText(OnlineClassVideoCopyActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 检测后台运行代码 用于启动时调用
     */
    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, a login record "1" is inserted for
        // signed-in users and the shared active flag is cleared. onRestart checks that flag.
        if (Application.isAppRunningBackground()) {
            //Activity切换到后台的操作写这里
            if (Application.isLogined) {
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    /**
     * 检测后台运行代码 用于回退时调用
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        // Setting the flag back to true stops later restarts from sending record "0" again until
        // the app next goes to the background.
        if (Constant.isActive() == false) {
            //Activity从后台回到前台需要执行的操作写这里
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }

    }

    /**
     * 收藏课程
     */
    private void collectId(String pid, String type, String flag) {
        // Posts the course id, the type ("1" from onClick) and the course flag. Only success marks
        // the course collected and swaps the icon; failures only show a toast.
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("pid", pid);
        ajaxParams.put("type", type);
        ajaxParams.put("flag", flag);
        HttpUtil.post(Http.COLLECT_URL, ajaxParams, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                ToastUtil.showShort(strMsg);
                isCollect = "1";
                reFreshCollectIcon();
            }


            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void unCollectId(String pids) {
        AjaxParams ajaxParams = Http.getParams();
        // Unlike collectId, the course id is sent under the key "pids".
        ajaxParams.put("pids", pids);

        HttpUtil.post(Http.UNCOLLECT_URL, ajaxParams, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                ToastUtil.showShort(strMsg);
                isCollect = "0";
                reFreshCollectIcon();
            }


            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
            }
        });
    }

    /**
     * 更新用户学习状态
     *
     * @param type 传值：1（在学），2（学过）
     */
    private void studyComplete(String type) {
        // The course id is read from the intent extra, and each outcome is only logged, so a
        // failed status update never affects playback.
        AjaxParams mapParams = Http.getParams();
        mapParams.put("onlineCourseId", getIntent().getStringExtra("courseId"));
        mapParams.put("type", type);

        HttpUtil.post(Http.STUDY_COMPLETE, mapParams, null,
                new INetCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNetError(Throwable strMsg, int errorNo, String headers) {
                        Log.i("学习完成", "3");
                    }

                    @Override
                    public void onSuccess(Object t, String strMsg) {

                        Log.i("学习完成", "1");
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        Log.i("学习完成", "2");
                    }
                });


    }

    private void addToMyFootprint() {
        // Records the viewed course with type "1"; all outcomes are ignored.
        AjaxParams params = Http.getParams();
        params.put("pid", courseId);
        params.put("type", "1");

        HttpUtil.post(Http.ADD_TO_MY_FOOTPRINT, params, null, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNetError(Throwable strMsg, int errorNo, String headers) {
            }

            @Override
            public void onSuccess(Object t, String strMsg) {
            }

            @Override
            public void onFailure(String strMsg) {
            }
        });
    }

    //解锁课程
    private void unlockClass() {
        // Success sets isLockStateChanged so the caller gets result 1234, hides the unlock
        // controls and gives the player the videoid kept from the locked detail response, after
        // which onPrepared starts playback.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("onlineCourseId", courseId);
        HttpUtil.post(Http.UNLOCK_ONLINE_COURSE, params, null, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNetError(Throwable strMsg, int errorNo, String headers) {
                Toast.makeText(OnlineClassVideoCopyActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                isLockStateChanged = true; //解锁成功
                Toast.makeText(OnlineClassVideoCopyActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                tv_points.setVisibility(View.GONE);
                unlockButton.setVisibility(View.GONE);

                mAliyunVidSts.setVid(videoid);
                mAliyunVodPlayerView.setVidSts(mAliyunVidSts);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                Toast.makeText(OnlineClassVideoCopyActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * 上报进入(0)或离开(1)课程的记录
     */
    private void sendShowCommentList(String courseId, String operation) {
        // A fresh AjaxParams is built here instead of Http.getParams, and it is filled with these
        // three fields.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("userId", Constant.userId);
        ajaxParams.put("onLiveId", courseId);
        ajaxParams.put("operation", operation);

        HttpUtil.post(Http.SEND_RECORD_INFO_URL, ajaxParams, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetError(Throwable strMsg, int errorNo, String headers) {
                // Only network errors are logged; success and failure are ignored.
                Log.e("网络错误5", "获取直播评论网络错误");
            }

            @Override
            public void onSuccess(Object t, String strMsg) {

            }

            @Override
            public void onFailure(String strMsg) {

            }
        });
    }

}
