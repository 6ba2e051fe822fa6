/*
 * Plays a live or recorded course session in the Aliyun player and wraps it with tabs, a comment
 * feed, a gift ranking bar, flower likes and animated gifts. initLogic reads the intent extras and
 * fires the opening requests. getAliyunData stores STS credentials, then initVideo reads them back
 * and getLivingDetail picks a URL stream (showTVideo) or a Vid source (showFVideo). Both of those
 * start a Handler poll that repeats every `timer` ms, refreshing the ranking and pulling newer
 * comments. Newer comments are prepended to commentBeanList, and gift comments are queued in
 * list_gift for a Timer that animates one gift at a time. onDestroy saves replay progress, reports
 * leaving the room and stops the poll and the gift timer.
 */
package com.garteno.alphay.activity.p3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.WantRechargeActivity;
import com.garteno.alphay.adapter.MyHomeAdapter2;
import com.garteno.alphay.adapter.RankingAdapter;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.GiftBean;
import com.garteno.alphay.bean.RankingBean;
import com.garteno.alphay.bean.p1.AliyunBean;
import com.garteno.alphay.bean.p3.CloudLiveDetailBean;
import com.garteno.alphay.bean.p3.LivingCommentBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.ShowShareDialog;
import com.garteno.alphay.fragment.LiveVideoCommentFragment;
import com.garteno.alphay.fragment.LiveVideoDesFragment;
import com.garteno.alphay.fragment.LiveVideoWenjuanFragment;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.baseBean.SimpleResponse;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.listenner.GiftClickListener;
import com.garteno.alphay.pop.util.GlideUtil;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.VideoProgressUtils;
import com.garteno.alphay.pop.util.dialogUtils.GiftDialogUtil;
import com.garteno.alphay.view.emoji.EmotiomComplateFragment;
import com.garteno.alphay.view.emoji.EmotionKeyboard;
import com.garteno.alphay.view.emoji.FragmentFactory;
import com.garteno.alphay.view.emoji.GlobalOnItemClickManagerUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxParams;

/**
 * Screen for one live room. It is its own click listener for the header buttons, and its own
 * GiftClickListener, so the gift dialog built in hideGiftPager calls back into updateData with the
 * chosen gift.
 */
public class LiveVideoActivity extends BaseV7Activity implements View.OnClickListener, AdapterView.OnItemClickListener, GiftClickListener {
    /**
     * Action that FinishActivityRecevier reacts to. Sending a broadcast with it closes this screen
     * while the receiver is registered, which is from initView until onDestroy.
     */
    public static final String RECEIVER_ACTION_FINISH = "receiver_action_finish";
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    private static final String TEST_URL = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    /**
     * Intent extra holding the room id. initLogic copies it into liveId, and studyComplete reads
     * the same "ID" extra directly.
     */
    public static final String ID = "ID";
    /**
     * Intent extra choosing live mode (no control bar, no seeking, comment bar shown) or replay
     * mode (control bar, saved progress, comment bar hidden). It defaults to replay when absent.
     */
    public static final String IS_LIVING = "isLiving";
    private boolean isLiving;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private VidSts mAliyunVidSts;// 点播Vid形式资源
    private TextView tv_live_flower, tv_live_number;
    private ImageView mIv_gift_switch;
    private EditText speakButton;
    private LiveVideoDesFragment mFragmentLeft;
    private LiveVideoCommentFragment mFragmentRight;
    private int seekPosition;
    // onSaveInstanceState中保存播放位置使用
    private SlidingTabLayout tabView;
    /**
     * Built in initView and bound to the input, the emoji panel and its toggle button.
     * onBackPressed asks it first so an open emoji panel closes before the screen does.
     */
    private EmotionKeyboard mEmotionKeyboard;
    private EditText mEt_input;
    private FrameLayout fl_main;
    private ImageView mIv_gift;
    private RecyclerView recyclerview_rank;
    private LinearLayout ll_rank;
    private FrameLayout mFl_gift;
    private RankingAdapter mRankingAdapter;
    /**
     * Created lazily by showGift and non-null only while gifts are queued. It is set back to null
     * when the queue empties or gift display is switched off, so the next showGift starts a fresh
     * timer.
     */
    private Timer mGiftClearTimer;
    /**
     * Poll interval in milliseconds, 60000 by default. showTVideo and showFVideo replace it with
     * the server's timer in seconds times 1000, e.g. "30" gives 30000. The handler reads it again
     * on every tick.
     */
    private int timer = 1000 * 60;
    /**
     * Gift catalogue from getVideoGiftList. It stays null until that request succeeds, and
     * hideGiftPager uses null to mean "not loaded yet".
     */
    private List<GiftBean> mGift_bean;
    /**
     * Set once by GiftDialogUtil.initDialog on the first gift tap. Later taps see it non-null and
     * only reshow the dialog.
     */
    private AlertDialog mDialogInstance;
    private FrameLayout fl_emoji;
    private ImageView iv_share;

    /**
     * 是否全屏状态
     */
    private boolean isFullscreen;
    private int cachedHeight;
    private TextView stateTextView;
    private RelativeLayout detailLayout;
    private TextView addFlowerTextView;
    private ImageButton backImageButton;
    private LinearLayout bottomLayout;
    private FinishActivityRecevier mRecevier;
    /**
     * Filled from the ID extra in initLogic before any request is sent. Every room request posts
     * it as onLiveId or liveId.
     */
    private String liveId = "";
    /**
     * Detail response from getLivingDetail. It stays null until that arrives, so the share button
     * does nothing before then.
     */
    private CloudLiveDetailBean bean;
    /**
     * Comments with the newest at index 0. getNewCommentList sends the time string of element 0 as
     * its cursor, so the order must be kept when merging.
     */
    private List<LivingCommentBean.Rows> commentBeanList = new ArrayList<>();

    /**
     * Start offset in ms for a Vid-backed live room, taken from the server's current duration in
     * showFVideo. onPrepared seeks here in live mode.
     */
    private int seekToTime = 0;
    private int httpPage = 1;
    private LiveVideoWenjuanFragment mFragmentWenjuan;
    /**
     * Request code checked in onActivityResult. A result with this code triggers a full comment
     * reload.
     */
    private int CODE_SPEAK = 0x1234;
    private ViewPager mViewPager;

    /**
     * Tab titles used when the questionnaire tab is hidden. They must match the two fragments that
     * initLogic puts in tab_fragments.
     */
    private String[] titles = new String[]{"直播", "留言"};
    /**
     * Tab titles used when getLivingDetail adds the questionnaire fragment as the third entry of
     * tab_fragments.
     */
    private String[] titles2 = new String[]{"直播", "留言", "问卷"};


    @Override
    public boolean isInPictureInPictureMode() {
        return super.isInPictureInPictureMode();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            Log.e("qqq", "onPictureInPictureModeChanged: 1");
            Application.isPIP = true;
        } else {
            Log.e("qqq", "onPictureInPictureModeChanged: 2");
            Application.isPIP = false;
            if (getWindow().getDecorView().getVisibility() != View.VISIBLE) {
                finish();
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_video);
    }

    @Override
    protected void initView() {
        mRecevier = new FinishActivityRecevier();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(RECEIVER_ACTION_FINISH);
        registerReceiver(mRecevier, iFilter);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        fl_main = (FrameLayout) findViewById(R.id.fl_main);
        mIv_gift = (ImageView) findViewById(R.id.iv_gift);
        tabView = (SlidingTabLayout) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        // 布局
        detailLayout = (RelativeLayout) findViewById(R.id.rl_live);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        backImageButton = (ImageButton) findViewById(R.id.ib_live_back_LE);
        speakButton = (EditText) findViewById(R.id.et_speak_input);
        addFlowerTextView = (TextView) findViewById(R.id.tv_live_add_flower);
        stateTextView = (TextView) findViewById(R.id.tv_live_state);
        tv_live_number = (TextView) findViewById(R.id.tv_live_number);
        tv_live_flower = (TextView) findViewById(R.id.tv_live_flower);
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_container);
        mIv_gift_switch = (ImageView) findViewById(R.id.iv_gift_switch);
        // gift_flag is declared further down with the initializer true. Field initializers run
        // before initView, so the icon starts in the "on" state.
        if (gift_flag) {
            mIv_gift_switch.setImageResource(R.drawable.icon_gift_on);
        } else {
            mIv_gift_switch.setImageResource(R.drawable.icon_gift_off);
        }
        recyclerview_rank = (RecyclerView) findViewById(R.id.recyclerview_rank);
        ll_rank = (LinearLayout) findViewById(R.id.ll_rank);
        // Layout manager that allows only horizontal scrolling, so the ranking row scrolls
        // sideways and never vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview_rank.setLayoutManager(linearLayoutManager);
        // Starts with no data. getRankingList fills it with replaceData on every successful fetch.
        mRankingAdapter = new RankingAdapter(R.layout.recycler_video_ranking, null);
        recyclerview_rank.setAdapter(mRankingAdapter);
        mEt_input = (EditText) findViewById(R.id.et_live_speak);
        // Send action, plain text and single line together make the keyboard's enter key fire
        // IME_ACTION_SEND. The listener below turns that into sendMessage.
        mEt_input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEt_input.setInputType(InputType.TYPE_CLASS_TEXT);
        mEt_input.setSingleLine(true);
        mEt_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes the send action so the keyboard does not handle it
                // again. Other actions return false and keep their default behaviour.
                if (i == EditorInfo.IME_ACTION_SEND) {// 当按了发送之后
                    // 发送消息
                    sendMessage(textView.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        fl_emoji = (FrameLayout) findViewById(R.id.fl_emotionview_layout);
        //初始化表情键盘
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(findViewById(R.id.ll_container))//绑定内容view
                .bindToEditText(mEt_input)//绑定编辑框
                .bindToEmotionButton(findViewById(R.id.iv_show_emoji))//绑定显示表情的按钮
                .build();
        final View redline = findViewById(R.id.redline);
        final Rect rect = new Rect();
        redline.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                redline.getLocalVisibleRect(rect);
                return true;
            }
        });
        // Lets taps in the emoji grid insert into or delete from mEt_input.
        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(mEt_input);
        //添加表情fragemnt到框框中
        replaceFragment();
    }


    /**
     * 发送留言
     */
    private void sendMessage(String message) {
        if (message.equals("")) {
            ToastUtil.showShort("发言不能为空!");
            return;
        }
        AjaxParams params = Http.getParams();
        final String url = Http.ADD_COMMENT_LIVING_ROOM_URL;
        params.put("onLiveId", liveId);
        params.put("userId", Constant.userId);
        try {
            // UTF-8 is always supported by Java, so the catch branch is not expected to run.
            params.put("commentContent", URLEncoder.encode(message, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtil.post(url, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {
                ShowDialog.cancelProgressDialog();
                mEt_input.setText("");
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(LiveVideoActivity.this);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Log.e("qqq", "onNetError: " + t.toString());
                Log.e("qqq", "onNetError: " + strMsg);
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * 替换表情的fragment
     */
    private void replaceFragment() {
        // Takes fragment 1 from the shared FragmentFactory and adds it into the emoji container
        // that the keyboard shows and hides.
        EmotiomComplateFragment emotiomComplateFragment =
                (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(1);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_emotionview_layout, emotiomComplateFragment).commit();
    }

    @Override
    protected void initLogic() {
        isLiving = getIntent().getBooleanExtra(IS_LIVING, false);
        liveId = getIntent().getStringExtra(ID);
        mFragmentLeft = new LiveVideoDesFragment();
        mFragmentRight = new LiveVideoCommentFragment();
        tab_fragments.add(mFragmentLeft);
        tab_fragments.add(mFragmentRight);

        // In live mode the control bar is hidden and the outer video view is enabled, whose click
        // enters PIP. Replay mode shows the control bar and hides the bottom comment bar.
        if (isLiving) {
            stateTextView.setVisibility(View.VISIBLE);
            mAliyunVodPlayerView.setControlBarCanShow(false);
            mAliyunVodPlayerView.setViewOutCanShow(true);
            stateTextView.setText("直播中");
        } else {
            mAliyunVodPlayerView.setViewOutCanShow(false);
            stateTextView.setVisibility(View.VISIBLE);
            mAliyunVodPlayerView.setControlBarCanShow(true);
            bottomLayout.setVisibility(View.GONE);
            stateTextView.setText("已结束");
        }
        backImageButton.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        addFlowerTextView.setOnClickListener(this);
        mIv_gift_switch.setOnClickListener(this);
        mIv_gift.setOnClickListener(this);
        // 获取阿里云的授权
        getAliyunData();
        sendShowCommentList(liveId, "0");
        getCommentList("");
        getRankingList();
        getVideoGiftList();
    }

    /**
     * Fetches STS credentials and writes the three values to SharedPreferences under the keys
     * initVideo reads back. initVideo and getLivingDetail run even when the parsed bean is null,
     * using older stored values or "". A failure or network error closes the screen, because
     * playback cannot start.
     */
    private void getAliyunData() {
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.ALIYUN_KEY_URL, params, AliyunBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String ok) {
                AliyunBean bean = (AliyunBean) o;
                if (bean != null) {
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_id", bean.getAccessKeyId());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_scret", bean.getAccessKeySecret());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_token", bean.getSecurityToken());
                }
                initVideo();
                getLivingDetail(liveId);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
                finish();

            }
        });
    }


    private void initVideo() {
        // VidSts carries the credentials. Its vid is set later in showFVideo; a URL-backed room
        // never uses it.
        mAliyunVidSts = new VidSts();
        mAliyunVidSts.setAccessKeyId((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_id", ""));
        mAliyunVidSts.setAccessKeySecret((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_scret", ""));
        mAliyunVidSts.setSecurityToken((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_token", ""));
        mAliyunVidSts.setQuality("SD", false);
        // Tapping the outer video view enters picture-in-picture on Android N (API 24) or newer.
        // Older versions ignore the tap.
        mAliyunVodPlayerView.setOnVideoOutClickListener(new ControlView.OnVideoOutClickListener() {
            @Override
            public void onVideoClick() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    enterPictureInPictureMode();
                }
            }
        });

        //返回键事件监听。
        mAliyunVodPlayerView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                LiveVideoActivity.this.finish();
            }
        });

        //SeekStart事件监听。
        mAliyunVodPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
            @Override
            public void onSeekStart(int position) {
                Log.e("12345", "onSeekStart: " + position);
            }
        });

        //SeekComplete事件监听。
        mAliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Log.e("12345", "onSeekComplete: ");
            }
        });

        // 准备成功的监听
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            // Starts playback once the source is ready. Live mode disables seeking and jumps to
            // seekToTime when it is inside the video, e.g. currentDuration "90" gives 90000 ms.
            // Replay mode resumes from the progress saved in onDestroy unless it is 0 or equals
            // the duration, which means the last view reached the end.
            @Override
            public void onPrepared() {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.start();
                    if (isLiving) {
                        mAliyunVodPlayerView.setSeekEnable(false);
                        if (seekToTime < mAliyunVodPlayerView.getDuration()) {
                            mAliyunVodPlayerView.seekTo(seekToTime);
                        }
                    } else {

                        int videoProgress = VideoProgressUtils.getVideoProgress(LiveVideoActivity.this, mAliyunVidSts.getVid());
                        if (videoProgress != 0 && videoProgress != mAliyunVodPlayerView.getDuration()) {
                            mAliyunVodPlayerView.seekTo(videoProgress);
                        }
                    }
                }
            }
        });
        //播放完成事件监听。
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                LiveVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                studyComplete();
                LiveVideoActivity.this.finish();
            }
        });

    }

    /**
     * Reloads the gift ranking for this room, at start and on every poll tick. The bar is made
     * visible and refilled only when the list is non-empty. An exception from a missing or
     * mistyped result is swallowed, and the old data stays.
     */
    private void getRankingList() {
        AjaxParams params = new AjaxParams();
        params.put("liveId", liveId);
        HttpUtil.post(Http.RANKING_LIST_URL, params, RankingBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                try {

                    List<RankingBean> list = (List<RankingBean>) o;
                    if (list.size() > 0) {
                        ll_rank.setVisibility(View.VISIBLE);
                        mRankingAdapter.replaceData(list);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Loads the gift catalogue and makes the gift icon clickable on success. If the request fails,
     * mGift_bean stays null and the next gift tap asks again.
     */
    private void getVideoGiftList() {
        AjaxParams params = new AjaxParams();
        HttpUtil.post(Http.GET_GIFT_DATA_URL, params, GiftBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                mIv_gift.setClickable(true);
                try {
                    mGift_bean = (List<GiftBean>) o;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
            }
        });
    }

    /**
     * 更改播放样式
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_live).setVisibility(View.VISIBLE);
                isFullscreen = false;

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = (int) ((float) ScreenUtils.getWidth(this) * 9 / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Devices matched by isStrangePhone keep the window and system bars as they are in
                // landscape; only the surrounding views are hidden.
                if (!isStrangePhone()) {

                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);//防止虚拟菜单栏显示

                }


                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                findViewById(R.id.rl_live).setVisibility(View.GONE);
                isFullscreen = true;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }


    /**
     * Compares Build.DEVICE, and for two entries also Build.MANUFACTURER, case-insensitively
     * against a fixed list. A match makes updatePlayerViewMode skip the fullscreen and immersive
     * flags.
     */
    protected boolean isStrangePhone() {
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                ||(  "V4".equalsIgnoreCase(Build.DEVICE)
                && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                ||("m1metal".equalsIgnoreCase(Build.DEVICE)
                && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //监听屏幕变化，变化时更新播放器显示模式
        if (mAliyunVodPlayerView != null) {
            updatePlayerViewMode();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //该方法的作用：当表情布局显示的时候,拦截返回事件交给mEmotionKeyboard进行处理
        if (!mEmotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //程序运行在后台了 或者被系统收回了 isActive肯定是false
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_live_back_LE:
                LiveVideoActivity.this.finish();
                break;
            case R.id.tv_live_add_flower:
                addSupportLiving(liveId);
                break;
            case R.id.iv_gift_switch:
                // The icon is changed before the flag is flipped. Turning display off makes the
                // gift timer drop its queued gifts on its next tick.
                if (gift_flag) {
                    mIv_gift_switch.setImageResource(R.drawable.icon_gift_off);
                } else {
                    mIv_gift_switch.setImageResource(R.drawable.icon_gift_on);
                }
                gift_flag = !gift_flag;
                break;
            case R.id.iv_gift:
                // Skips the dialog when the screen is already closing.
                if (!isFinishing()) {
                    hideGiftPager();
                }
                break;
            case R.id.iv_share:
                // Share waits for the detail response and its details object, because the title,
                // picture and text come from there.
                if (bean == null || bean.getOnLiveVideoDetails() == null) {
                    break;
                }
                // Share link is Http.BASE_PATH plus the bean's relative share URL.
                ShowShareDialog showShareDialog = new ShowShareDialog(this);
                showShareDialog.setShareSuccessRecord("0");
                showShareDialog.setUrl(Http.BASE_PATH + bean.getShareUrl());
                showShareDialog.setTitle(bean.getOnLiveVideoDetails().getCourseLiveTite());
                showShareDialog.setPic(bean.getOnLiveVideoDetails().getSharePicture());
                showShareDialog.setInfo(bean.getOnLiveVideoDetails().getIntroduce2());
                showShareDialog.show();
                break;
        }
    }

    /**
     * Despite its name, it shows the gift dialog. With no catalogue loaded it shows a toast and
     * refetches. On first use it builds the dialog with this screen as listener and hands it the
     * catalogue. Later it only reshows the same dialog with the catalogue it was given first.
     */
    private void hideGiftPager() {
        if (mGift_bean == null) {
            ToastUtil.showShort("礼物数据初始化中...");
            getVideoGiftList();
            return;
        }
        if (mDialogInstance == null) {
            mDialogInstance = GiftDialogUtil.initDialog(this, this);
            GiftDialogUtil.setData(mGift_bean);
        } else {
            GiftDialogUtil.showDialog();
        }

    }

    /**
     * 获取直播间评论列表
     */
    private void getCommentList(String state) {
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", liveId);
        params.put("pageNum", "1");
        params.put("pageCount", "100");
        params.put("sfdbcx", state);
        Log.e("ERROR2", "" + params.toString());
        Log.e("ERROR2", "" + Http.GET_LIVING_PARSE_INFO_LIST_URL);
        HttpUtil.post(Http.GET_LIVING_PARSE_INFO_LIST_URL, params, LivingCommentBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                if (isLiving) {
                }
            }

            @Override
            public void onSuccess(Object o, String msg) {
                if (isLiving) {
                }
                Log.e("ERROR2", "1");

                LivingCommentBean bean = (LivingCommentBean) o;
                if (bean != null) {
                    tv_live_flower.setText(bean.getSupport());
                    // Both counts are compared as strings, so only the exact text "0" counts as
                    // zero.
                    if (!bean.getOnlineNum().equals("0") || !bean.getReserveCount().equals("0")) {
                        tv_live_number.setText("当前人数" + bean.getOnlineNum() + "/" + bean.getReserveCount());
                    }
                    Log.e("ERROR2", "2");
                    parseCommentData(bean, false);
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("ERROR", "获取直播评论内容失败");
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Log.e("ERROR", "获取直播评论内容失败");

            }
        });
    }

    /**
     * Incremental fetch run by every poll tick. The createTime cursor is the time string of the
     * newest held comment. With an empty list it is the current time in yyyy-MM-dd HH:mm. The
     * result goes to parseCommentData(bean, true), which prepends it and feeds gifts to showGift.
     */
    private void getNewCommentList() {
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", liveId);
        params.put("pageNum", "1");
        params.put("pageCount", "100");
        if (commentBeanList == null || commentBeanList.size() == 0) {
            long l = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String format = sdf.format(l);
            params.put("createTime", format);//格式yyyy-MM-dd HH:mm
        } else {
            // Index 0 holds the newest comment because parseCommentData inserts new rows at the
            // front.
            params.put("createTime", commentBeanList.get(0).getCommentTimeStr());
        }
        Log.e("ERROR", "" + params.toString());
        HttpUtil.post(Http.GET_LIVING_PARSE_INFO_LIST_URL_NEW, params, LivingCommentBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                if (isLiving) {
                }
            }

            @Override
            public void onSuccess(Object o, String msg) {
                if (isLiving) {
                }
                LivingCommentBean bean = (LivingCommentBean) o;
                if (bean != null) {
                    tv_live_flower.setText(bean.getSupport());
                    if (!bean.getOnlineNum().equals("0") || !bean.getReserveCount().equals("0")) {
                        tv_live_number.setText("当前人数" + bean.getOnlineNum() + "/" + bean.getReserveCount());
                    }
                    parseCommentData(bean, true);
                }

            }

            @Override
            public void onFailure(String msg) {
                Log.e("ERROR", "获取直播评论内容失败");
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Log.e("ERROR", "获取直播评论内容失败");

            }
        });
    }

    /**
     * 合并评论数据：refresh为true时把新评论插到最前面，否则整体替换
     */
    private synchronized void parseCommentData(LivingCommentBean bean, boolean refresh) {
        Log.e("ERROR2", "3");
        // An empty response changes nothing: the list, the fragment and httpPage all stay as they
        // were.
        if (bean.getCommentList().size() > 0) {
            Log.e("ERROR2", "4");
            if (refresh) {
                // Walks the response from last to first, inserting each at index 0, so the
                // response order is kept at the front. For example, list [C] and response [A, B]:
                // inserting B gives [B, C], then inserting A gives [A, B, C].
                for (int i = bean.getCommentList().size() - 1; i >= 0; i--) {
                    commentBeanList.add(0, (LivingCommentBean.Rows) bean.getCommentList().get(i));
                }
                // Only incremental results are scanned for gifts, and only while display is on, so
                // the initial full load never animates old gifts.
                if (gift_flag) {
                    showGift(bean);
                }

            } else {
                Log.e("ERROR2", "5");
                //需要刷新
                commentBeanList.clear();
                // The fragment first gets mode 0 with the list just emptied, then mode 1 below
                // with the refilled list.
                if (mFragmentRight != null) {
                    mFragmentRight.changeList(0, commentBeanList);
                }
                commentBeanList.addAll(bean.getCommentList());
            }
            if (mFragmentRight != null) {
                Log.e("ERROR2", "changeList: " + new Gson().toJson(commentBeanList));
                mFragmentRight.changeList(1, commentBeanList);
            }
            httpPage++;
        }
    }

    /**
     * Queue of gift comments waiting to be shown. showGift appends to it, and the timer's UI
     * runnable shows and removes the head. Turning display off clears it.
     */
    final List<LivingCommentBean.Rows> list_gift = new ArrayList<>();

    /**
     * A comment counts as a gift when its content starts with "http"; that content is loaded as
     * the gift image. Matches are queued, and a Timer is started only if none is running. The
     * timer fires immediately and then every 5000 ms, showing one gift per tick, e.g. three gifts
     * appear at 0 s, 5 s and 10 s, and the timer stops after the third.
     */
    private void showGift(LivingCommentBean bean) {
        for (int i = 0; i < bean.getCommentList().size(); i++) {
            if (((LivingCommentBean.Rows) bean.getCommentList().get(i)).getCommentContent().startsWith("http")) {
                list_gift.add((LivingCommentBean.Rows) bean.getCommentList().get(i));
            }
        }
        if (mGiftClearTimer == null) {
            mGiftClearTimer = new Timer();
            mGiftClearTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Empty ticks do nothing; the timer is cancelled inside the UI runnable once
                    // the last gift is taken.
                    if (list_gift.size() > 0) {
                        if (!gift_flag) {
                            list_gift.clear();
                            mGiftClearTimer.cancel();
                            mGiftClearTimer = null;
                            return;
                        }
                        // The Timer runs on its own thread, so inflating and adding the view is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final View view = View.inflate(LiveVideoActivity.this, R.layout.gift_view, null);
                                ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                                TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
                                GlideUtil.loadFitImage(LiveVideoActivity.this, list_gift.get(0).getCommentContent(), iv_logo);
                                tv_des.setText("赠送人:" + list_gift.get(0).getNickName());

                                LinearLayout mainView = (LinearLayout) view.findViewById(R.id.ll_main);
                                int orientation = getResources().getConfiguration().orientation;
                                AnimationSet animationSet = new AnimationSet(false);
                                tv_des.setTextColor(Color.BLACK);
                                // Grows the gift view from nothing to 1.6 times its size around
                                // its centre over 2000 ms.
                                Animation animation = new ScaleAnimation(0, 1.6f, 0, 1.6f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                animation.setDuration(2000);//设置动画持续时间
                                animation.setFillAfter(true);
                                animationSet.addAnimation(animation);
                                // The shake starts at the 2000 ms offset, so it plays after the
                                // scale ends.
                                animationSet.addAnimation(shakeAnimation(5));
                                animationSet.setFillAfter(false);
                                animationSet.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        Log.e("qqq", "onAnimationEnd: qq");
                                        // The set does not keep its end state, so the view is
                                        // hidden when the animation ends.
                                        view.setVisibility(View.GONE);

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                view.setAnimation(animationSet);
                                fl_main.addView(view);
                                // The head is removed only after its view is built, because the
                                // image and name above are read from element 0.
                                list_gift.remove(0);
                                if (list_gift.size() == 0) {
                                    mGiftClearTimer.cancel();
                                    mGiftClearTimer = null;
                                }
                            }
                        });

                    }
                }
            }, 0, 5000);
        }
    }

    /**
     * Shared switch for gift display, true by default. It drives the toggle icon, whether new gift
     * comments are queued, and whether the timer drops its queue.
     */
    private boolean gift_flag = true;

    /**
     * @param counts 抖动次数
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setStartOffset(2000);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
            mAliyunVodPlayerView.start();
        }

    }

    @Override
    protected void onDestroy() {
        if (mRecevier != null) {
            unregisterReceiver(mRecevier);
        }
        if (mAliyunVodPlayerView != null) {
            try {
                if (!isLiving && mAliyunVidSts != null) {
                    VideoProgressUtils.saveVideoProgress(this, mAliyunVidSts.getVid(), (int) mAliyunVodPlayerView.getCurrentPosition(), mAliyunVodPlayerView.getDuration());
                }
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;

            } catch (Exception e) {

            }
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
        sendShowCommentList(liveId, "1");
        if (mGiftClearTimer != null) {
            mGiftClearTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reports entering ("0", from initLogic) or leaving ("1", from onDestroy) the room for this
     * user. It shows no progress dialog, though success and failure still dismiss one.
     */
    private void sendShowCommentList(String id, String power) {
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", id);
        params.put("operation", power);
        HttpUtil.post(Http.SEND_LIVING_ROOM_INFO_URL, params, com.bm.lib.common.entity.net.BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Log.e("网络错误", "获取直播评论网络错误");
            }
        });
    }

    /**
     * Sends one flower for this room. The progress dialog opens before the request and closes on
     * every outcome. The flower count on screen is refreshed only by the comment fetches.
     */
    private void addSupportLiving(String id) {
        ShowDialog.showProgressDialog(LiveVideoActivity.this);
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", id);
        HttpUtil.post(Http.ADD_SUPPORT_LIVING_ROOM_URL, params, com.bm.lib.common.entity.net.BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String msg) {
                ToastUtil.showShort("献花成功");
                ShowDialog.cancelProgressDialog();

            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(LiveVideoActivity.this, msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(LiveVideoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the room details once, after credentials arrive. It hides the questionnaire tab when
     * the bean is null or its flag is "0", then builds the pager with two or three tabs. It picks
     * the source by videoId: null or empty means a URL stream through showTVideo, otherwise a Vid
     * source through showFVideo.
     */
    private void getLivingDetail(String id) {
        ShowDialog.showProgressDialog(LiveVideoActivity.this);
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", id);
        HttpUtil.post(Http.GET_LIVING_DETAIL_INFO_URL, params, CloudLiveDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o, String r) {
                bean = (CloudLiveDetailBean) o;
                Log.e("qqq", "onSuccess: 直播" + new Gson().toJson(bean));
                boolean hideInvestTab = bean == null || bean.getShowInvestFlag().equals("0");
                try {

                    if (hideInvestTab) {
                        // Tab setup is posted to the UI thread because it touches the pager and
                        // the fragment manager.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setAdapter(new MyHomeAdapter2(getSupportFragmentManager(), tab_fragments));
                                tabView.setViewPager(mViewPager, titles);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The questionnaire page URL carries the user id and room id as
                                // query parameters.
                                mFragmentWenjuan = LiveVideoWenjuanFragment.getInstance(Http.BASE_PATH + "api/ahkj_invest_live_show.do?userId=" + Constant.userId + "&liveId=" + liveId);
                                tab_fragments.add(mFragmentWenjuan);
                                mViewPager.setAdapter(new MyHomeAdapter2(getSupportFragmentManager(), tab_fragments));
                                tabView.setViewPager(mViewPager, titles2);
                            }
                        });
                    }
                } catch (Exception e) {

                }
                if (bean != null && bean.getOnLiveVideoDetails() != null) {

                    if (bean.getOnLiveVideoDetails().getVideoId() == null || (bean.getOnLiveVideoDetails().getVideoId().isEmpty())) {
                        Log.e("qqq", "onSuccess: 真直播");
                        showTVideo(bean);
                    } else {
                        Log.e("qqq", "onSuccess: 假直播");
                        showFVideo(bean);
                    }
                } else if (bean != null) {
                    // Reached when only the details are null. showTVideo then plays from the
                    // top-level fields of the bean.
                    showTVideo(bean);

                }

                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(LiveVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(LiveVideoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used when the room has a videoId. It takes the poll interval from the details' timer in
     * seconds, keeping the old value if that fails, and posts the first poll. It binds the title
     * and intro. seekToTime is the server's current duration times 1000, e.g. "125" gives 125000
     * ms. Finally the vid is set on the VidSts from initVideo and given to the player, which later
     * fires onPrepared.
     */
    private void showFVideo(CloudLiveDetailBean bean2) {
        if (isLiving) {
            bean2.getOnLiveVideoDetails();
        }
        try {
            timer = 1000 * Integer.parseInt(bean2.getOnLiveVideoDetails().getTimer());
        } catch (Exception e) {

        }
        Log.e("qqq", "onSuccess: timer" + timer);
        handler.sendEmptyMessageDelayed(0, timer);
        if (mFragmentLeft != null) {
            mFragmentLeft.bindData(bean2.getOnLiveVideoDetails().getCourseLiveTite(),
                    bean2.getOnLiveVideoDetails().getIntroduce());
        }
        Log.e("qqq", "seekToTime: " + bean2.getOnLiveVideoDetails().getCurrentDuration());
        seekToTime = Integer.valueOf(bean2.getOnLiveVideoDetails().getCurrentDuration()) * 1000;

        mAliyunVidSts.setVid(bean2.getOnLiveVideoDetails().getVideoId());
        mAliyunVodPlayerView.setVidSts(mAliyunVidSts);
    }

    // 定时刷新排行榜和新评论
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getRankingList();
            getNewCommentList();
            handler.sendEmptyMessageDelayed(0, timer);
        }
    };

    /**
     * Used when the room has no videoId. It plays the URL from the bean's top-level getLhd value,
     * and the player starts once onPrepared fires. The description tab gets the top-level title
     * and intro rather than the details object's.
     */
    private void showTVideo(CloudLiveDetailBean bean2) {
        // As in showFVideo, a missing or non-numeric timer keeps the previous value, so the poll
        // is still scheduled and playback is still prepared.
        try {
            timer = 1000 * Integer.parseInt(bean2.getTimer());
        } catch (Exception e) {

        }
        handler.sendEmptyMessageDelayed(0, timer);
        UrlSource urlSource = new UrlSource();

        urlSource.setUri(bean2.getLhd());
        mAliyunVodPlayerView.getAliyunVodPlayer().setDataSource(urlSource);
        mAliyunVodPlayerView.getAliyunVodPlayer().prepare();

        if (mFragmentLeft != null) {
            mFragmentLeft.bindData(bean2.getTitle(), bean2.getIntroduce());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_SPEAK) {
            //获取留言内容
            getCommentList("1");
        }
    }

    /**
     * 我看完了这个视频
     */
    private void studyComplete() {
        AjaxParams params = Http.getParams();
        params.put("liveId", getIntent().getStringExtra("ID"));
        HttpUtil.post(Http.CLOUD_LIVE_COMPLETE, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
            }
        });
    }

    /**
     * 更新用户进度
     */
    private void updateProgress(String progress, final boolean finish) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("pid", getIntent().getStringExtra("ID"));
        params.put("progress", progress);
        params.put("type", getIntent().getStringExtra("type"));
        params.put("rid", getIntent().getStringExtra("rid"));
        HttpUtil.post(Http.UPDATE_PROGRESS, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    LiveVideoActivity.this.finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    LiveVideoActivity.this.finish();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    LiveVideoActivity.this.finish();
                }
            }
        });
    }

    /**
     * Closes the screen when a broadcast with RECEIVER_ACTION_FINISH arrives. initView registers
     * it and onDestroy unregisters it.
     */
    private class FinishActivityRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RECEIVER_ACTION_FINISH.equals(intent.getAction())) {
                LiveVideoActivity.this.finish();
            }

        }
    }

    /**
     * Pager pages in tab order. initLogic adds the description and comment fragments, and
     * getLivingDetail appends the questionnaire when it is enabled. Its size must match the titles
     * array passed to the tab layout.
     */
    private List<Fragment> tab_fragments = new ArrayList<>();

    @Override
    public void updateData(GiftBean bean) {
        if (bean == null) {
            ToastUtil.showShort("请选中礼物后,再次发送!");
            return;
        }
        ShowDialog.showProgressDialog(LiveVideoActivity.this);
        HttpParams params = new HttpParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", liveId);
        params.put("giftId", bean.getGift_id());

        OkGo.<SimpleResponse>post(Http.ADD_GIFT_URL)
                .params(params)
                .execute(new JsonCallback<SimpleResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        String success = response.body().success;
                        if (success.equals("no")) {
                            if (response.body().message.equals("积分不够")) {
                                startActivityForResult(new Intent(LiveVideoActivity.this, WantRechargeActivity.class), 110);
                            }
                        }
                        if (success.equals("yes")) {
                            ToastUtil.showShort("赠送成功");
                        } else {
                            ToastUtil.showShort(response.body().message);
                        }
                    }
                });

    }
}
