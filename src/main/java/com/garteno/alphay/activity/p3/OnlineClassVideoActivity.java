/*
 * Plays one online course video with the Aliyun VOD player and fills the page around it with that
 * course's details, a horizontal strip of the other courses in its series, a lecturer list, and
 * share, collect and unlock controls. Start-up fetches temporary STS credentials and caches them
 * in shared preferences, and only after that builds the player source in initVideo and requests
 * the course in getOnlineCourseDetail. The detail response is the hub: it sets courseId and
 * isLock, refills both lists and gives the player its vid. Picking a series item, auto-advancing
 * and unlocking all re-enter that path. Study time is measured between doTimeRecord(0) and
 * doTimeRecord(1) and posted in whole minutes while the course is unlocked, and leaving the page
 * saves the playback position locally and may report progress or play history.
 */
package com.garteno.alphay.activity.p3;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.garteno.alphay.adapter.OnlineClassZjrAdapter;
import com.garteno.alphay.adapter.XlAdapter;
import com.garteno.alphay.bean.p1.AliyunBean;
import com.garteno.alphay.bean.p3.OnlineClassBean;
import com.garteno.alphay.bean.p3.OnlineClassDetailBean;
import com.garteno.alphay.bean.p3.TeacherBean;
import com.garteno.alphay.bean.viewModel.SaveBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.dialog.ShowShareDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.baseBean.SimpleResponse;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.listenner.CourseListener;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.VideoProgressUtils;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import net.tsz.afinal.http.AjaxParams;

/**
 * Implements OnClickListener so the unlock button, collect star, share icon and title block all go
 * through the single onClick switch.
 */
public class OnlineClassVideoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitleTag;
    /**
     * Extra key for the starting course id; updateProgress reads this same launch extra directly,
     * so progress reports keep that id even after the page has moved to another course in the
     * series.
     */
    public static final String ID = "courseId";
    /**
     * Extra key read into intentType; any non-empty value makes every detail request carry type=1.
     */
    public static final String TYPE = "intentType";
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Source descriptor rebuilt by each initVideo call from the cached STS credentials; its vid is
     * set only when a detail response arrives or an unlock succeeds, and closeVideo uses that vid
     * as the key for the locally saved playback position.
     */
    private VidSts mAliyunVidSts;
    private RecyclerView rv_zjr, rv_xl;
    private LinearLayout ll_zjr, points_layout_kt;
    private LinearLayout ll_xl, ll_xl_des, class_title_layout;
    private RelativeLayout introduct_layout;
    private OnlineClassZjrAdapter onlineClassZjrAdapter;
    private XlAdapter xlAdapter;
    private ImageButton backImageButton;
    private Button unlockButton;
    private ImageView btn_share, iv_collect;
    private WebView et_content, et_content0;
    private TextView titleTextView;
    private TextView videoTimeTextView;
    private TextView videoUploadTimeTextView;
    private TextView numberTextView;
    private TextView teacherNameTextView;
    private TextView tv_points;
    /**
     * Wall-clock milliseconds at which the current study-time window began; reset by
     * doTimeRecord(0) and after each successful minutes upload, and read by doTimeRecord(1).
     */
    private long startTimeRecord = 0;
    /**
     * Starts true and stays true until a detail response shows the course free or unlocked; while
     * true, the prepared player is stopped at once and no study minutes are posted.
     */
    private boolean isLock = true;
    private String intentType, serialId;
    /**
     * Course collect state held as the strings "0" or "1"; any other value leaves the star image
     * unchanged and makes a tap on the star send nothing.
     */
    private String courseId, isCollect = "0";
    /**
     * Course category from the last detail response, sent as the flag parameter when the course is
     * collected.
     */
    private String courseFlag = "";
    /**
     * Share subtitle as HTML and share picture from the last detail response, both read by the
     * share dialog.
     */
    private String mShare_sub_title, sharePic;
    /**
     * Filled only for a locked course; videoid is the vid that unlockClass hands to the player
     * once unlocking succeeds.
     */
    private String pu, vu, videoid;
    /**
     * Becomes true when the server's lock flag differs from the launching screen's lockFlag extra,
     * or after an unlock here; while true, both back paths return result code 1234 with the
     * caller's position extra.
     */
    private boolean isLockStateChanged = false;//解锁

    /**
     * 是否应该开始位移
     */
    private boolean mShouldScroll;
    /**
     * 记录目标位置
     */
    private int mToPosition;


    /**
     * The translucent window format and the keep-screen-on flag are applied to the window before
     * setContentView inflates the player layout, and the screen stays awake for as long as this
     * page is shown.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_online_video);
    }

    /**
     * Binds every view field and sets up the vertical lecturer list and the horizontal series
     * strip; both adapters start with no data and are filled by getOnlineCourseDetail.
     */
    @Override
    protected void initView() {
        ll_zjr = (LinearLayout) findViewById(R.id.ll_zjr);
        rv_zjr = (RecyclerView) findViewById(R.id.recyclerview_zjr);
        rv_zjr.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        onlineClassZjrAdapter = new OnlineClassZjrAdapter(R.layout.recycler_zjr, null);
        rv_zjr.setAdapter(onlineClassZjrAdapter);
        // Tapping a lecturer row opens that lecturer's introduction page, passing the row's id as
        // the id extra.
        onlineClassZjrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OnlineClassVideoActivity.this, TeacherIntroductionActivity.class);
                intent.putExtra("id", onlineClassZjrAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        onlineClassZjrAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the heart icon inside a row toggles lecturer collection; a row whose
                // isCollect is "1" takes the cancel call, any other value takes the add call.
                if (view.getId() == R.id.iv_collection) {
                    if (onlineClassZjrAdapter.getData().get(position).getIsCollect().equals("1")) {
                        removeCollectByUser(position, onlineClassZjrAdapter.getData().get(position).getId(), (ImageView) view);
                    } else {
                        doCollectByUser(position, onlineClassZjrAdapter.getData().get(position).getId(), (ImageView) view);
                    }
                }
            }
        });

        ll_xl = (LinearLayout) findViewById(R.id.ll_xl);
        ll_xl_des = (LinearLayout) findViewById(R.id.ll_xl_des);
        rv_xl = (RecyclerView) findViewById(R.id.recyclerview_xl_h);
        rv_xl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The position callback given to the series adapter only writes a log line.
        xlAdapter = new XlAdapter(R.layout.recycler_xl, null, new CourseListener() {
            @Override
            public void toPosition(int postion) {
                Log.e("qqqq", "toPosition: ttttttt");
            }
        });
        rv_xl.setAdapter(xlAdapter);
        // Switching to another course in the series: the time spent on the current course is
        // flushed first with doTimeRecord(1) while courseId still names it, then serialId is
        // cleared so that getOnlineCourseDetail looks the new course up by onlineCourseId instead
        // of by series.
        xlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doTimeRecord(1);
                courseId = xlAdapter.getData().get(position).getId();
                serialId = null;
                // Highlights the tapped item at once, before the detail response sets the current
                // id again with the id the server returns.
                xlAdapter.setCurId(courseId);

                // initVideo builds a fresh VidSts from the cached credentials, and the new
                // course's vid arrives only in the detail callback.
                initVideo();
                getOnlineCourseDetail();
            }
        });

        backImageButton = (ImageButton) findViewById(R.id.ib_live_back);
        et_content0 = findViewById(R.id.ac_experts_detail_info_tv0);
        et_content = findViewById(R.id.ac_experts_detail_info_tv);
        points_layout_kt = (LinearLayout) findViewById(R.id.points_layout_kt);
        class_title_layout = findViewById(R.id.class_title_layout);
        introduct_layout = (RelativeLayout) findViewById(R.id.introduct_layout);
        tv_points = (TextView) findViewById(R.id.tv_points);
        iv_collect = (ImageView) findViewById(R.id.btn_collection);
        unlockButton = (Button) findViewById(R.id.ac_experts_detail_lock_bt);
        titleTextView = (TextView) findViewById(R.id.class_title);
        videoTimeTextView = (TextView) findViewById(R.id.tv_video_time);
        videoUploadTimeTextView = (TextView) findViewById(R.id.tv_video_upload_time);
        numberTextView = (TextView) findViewById(R.id.tv_video_learn_number);
        teacherNameTextView = (TextView) findViewById(R.id.tv_video_teacher_name);
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_container);
        btn_share = (ImageView) findViewById(R.id.btn_share);
        tvTitleTag = (TextView) findViewById(R.id.ac_experts_detail_lable_first);
    }

    /**
     * 讲师收藏
     */
    public void doCollectByUser(final int pos, String pid, final ImageView ivCollect) {
        // Shows a progress dialog that each of the three result callbacks cancels.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("pid", pid);
        params.put("type", "5");
        HttpUtil.post(Http.TEACHER_COLLECT_ADD, params, TeacherBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                ShowDialog.cancelProgressDialog();
                onlineClassZjrAdapter.getData().get(pos).setIsCollect("1");
                // The collect count is kept as a string, so it is parsed, increased by one and
                // written back, e.g. "12" becomes "13"; a count that is not a number throws
                // NumberFormatException at this point.
                onlineClassZjrAdapter.getData().get(pos).setCollectNum((Integer.parseInt(onlineClassZjrAdapter.getData().get(pos).getCollectNum()) + 1) + "");
                onlineClassZjrAdapter.notifyDataSetChanged();
                // The tapped icon is set directly as well as through the adapter refresh, so it
                // changes even before the row is rebound.
                ivCollect.setImageResource(R.drawable.tearcher_heart_follow);
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(OnlineClassVideoActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(OnlineClassVideoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 讲师取消收藏
     */
    public void removeCollectByUser(int pos, String pids, final ImageView ivCollect) {
        // Mirrors doCollectByUser, with a progress dialog cancelled in every callback.
        ShowDialog.showProgressDialog(OnlineClassVideoActivity.this);
        AjaxParams params = Http.getParams();
        // Cancelling sends the lecturer id under the key pids, where adding uses pid together with
        // a type.
        params.put("pids", pids);
        HttpUtil.post(Http.TEACHER_COLLECT_CANCLE, params, TeacherBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                ShowDialog.cancelProgressDialog();
                onlineClassZjrAdapter.getData().get(pos).setIsCollect("0");
                // Decrements the string count the same way, e.g. "13" becomes "12", before the
                // icon and list are refreshed.
                onlineClassZjrAdapter.getData().get(pos).setCollectNum((Integer.parseInt(onlineClassZjrAdapter.getData().get(pos).getCollectNum()) - 1) + "");
                ivCollect.setImageResource(R.drawable.tearcher_heart_unfollow);
                onlineClassZjrAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(OnlineClassVideoActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(OnlineClassVideoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void initLogic() {
        // courseId starts from the launch extra and is later overwritten by each detail response,
        // each series tap and each auto-advance.
        courseId = getIntent().getStringExtra(ID);
        Log.e("qqq", "initLogic: " + courseId);
        intentType = getIntent().getStringExtra(TYPE);

        serialId = getIntent().getStringExtra("serialId");
        // A launch serialId shows the series section and makes the first detail request ask by
        // series instead of by course id; null and empty both hide the section.
        if (serialId == null || TextUtils.isEmpty(serialId)) {
            ll_xl.setVisibility(View.GONE);
            ll_xl_des.setVisibility(View.GONE);
        } else {
            ll_xl.setVisibility(View.VISIBLE);
            ll_xl_des.setVisibility(View.VISIBLE);
        }
        // The course collect star is shown only to a logged-in user, judged by a non-empty
        // Constant.userId.
        if (TextUtils.isEmpty(Constant.userId)) {
            iv_collect.setVisibility(View.GONE);
        } else {
            iv_collect.setVisibility(View.VISIBLE);
        }

        class_title_layout.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        backImageButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        et_content0.setEnabled(false);
        et_content.setEnabled(false);
        btn_share.setOnClickListener(this);

        // Player setup and the detail request are chained behind this credentials call rather than
        // started here, so nothing is shown until it succeeds.
        getAliyunData();
        // Records opening this course with operation "0"; onDestroy sends the matching "1" for
        // whatever courseId is current at that time.
        sendShowCommentList(courseId, "0");

        // When Application.isPIP is set, a system-wide broadcast with the action
        // receiver_action_finish is sent.
        if (Application.isPIP) {
            Intent intent = new Intent("receiver_action_finish");
            sendBroadcast(intent);
        }
    }

    /**
     * Fetches an STS access key id, secret and security token and stores them in shared
     * preferences under fixed keys, from which initVideo reads them back.
     */
    private void getAliyunData() {
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.ALIYUN_KEY_URL, params, AliyunBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                AliyunBean aliyunBean = (AliyunBean) data;
                // A null bean keeps whatever credentials were cached earlier, and the player and
                // detail request still go ahead with those.
                if (aliyunBean != null) {
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_id", aliyunBean.getAccessKeyId());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_scret", aliyunBean.getAccessKeySecret());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_token", aliyunBean.getSecurityToken());
                }
                initVideo();
                getOnlineCourseDetail();
            }

            @Override
            public void onFailure(String message) {
                // On failure or a network error neither initVideo nor getOnlineCourseDetail runs,
                // so the page stays without a course and only a toast is shown.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call replaces mAliyunVidSts, so a vid set on the previous descriptor is dropped until
     * the next detail response; the back, prepared and completion listeners are registered again
     * on the same player view.
     */
    private void initVideo() {
        mAliyunVidSts = new VidSts();
        // Missing preferences fall back to empty strings for all three credentials.
        mAliyunVidSts.setAccessKeyId((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_id", ""));
        mAliyunVidSts.setAccessKeySecret((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_scret", ""));
        mAliyunVidSts.setSecurityToken((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_token", ""));
        //清晰度
        mAliyunVidSts.setQuality("SD", false);

        mAliyunVodPlayerView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                // Progress is reported only when the launch intent carried both the type and the
                // rid extras.
                if (getIntent().hasExtra("type") && getIntent().hasExtra("rid")) {
                    if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getDuration() != 0 && mAliyunVodPlayerView.getCurrentPosition() != 0) {
                        // Position as a percentage of duration; the integer division truncates
                        // before Math.round sees it, e.g. 45,500 ms of 120,000 ms gives 4,550,000
                        // / 120,000 = 37.
                        int progress = Math.round(mAliyunVodPlayerView.getCurrentPosition() * 100 / mAliyunVodPlayerView.getDuration());
                        // The request is only started here: the finish() below runs at once
                        // without waiting, and the request's callbacks call finish() again.
                        updateProgress(String.valueOf(progress), true);
                    }
                }
                // Returns result code 1234 with the position extra the page was opened with,
                // defaulting to 0.
                if (isLockStateChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    setResult(1234, intent);
                }
                finish();
            }
        });
        // A locked course is prepared and then stopped at once; an unlocked course starts and may
        // jump to its locally saved position.
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mAliyunVodPlayerView != null) {
                    if (isLock) {
                        mAliyunVodPlayerView.stop();
                    } else {
                        mAliyunVodPlayerView.start();
                        int seekToProgress = VideoProgressUtils.getVideoProgress(OnlineClassVideoActivity.this, mAliyunVidSts.getVid());
                        Log.e("qqq", "onPrepared: " + seekToProgress);
                        Log.e("qqq", "1onPrepared: " + mAliyunVodPlayerView.getDuration());
                        // The saved position is applied only when it is non-zero and at least 3
                        // seconds before the end, e.g. 118,000 ms of a 120,000 ms video is skipped
                        // because 118,000 > 117,000, so playback starts from the beginning.
                        if (seekToProgress != 0 && seekToProgress <= mAliyunVodPlayerView.getDuration() - 3000) {
                            mAliyunVodPlayerView.seekTo(seekToProgress);
                        }

                        // Reports study state "1" each time an unlocked course starts after
                        // preparing; completion reports "2".
                        studyComplete("1");
                    }
                }
            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion forces portrait orientation before deciding what happens next.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // A logged-out user gets no completion report and no auto-advance.
                if (!TextUtils.isEmpty(Constant.userId)) {
                    studyComplete("2");
                    // When launched with type and rid extras, completion reports 100 and closes
                    // the page; otherwise playback moves on to the next course in the series.
                    if (getIntent().hasExtra("type") && getIntent().hasExtra("rid")) {
                        updateProgress(String.valueOf(100), true);
                    } else {
                        toNextVideo();
                    }
                }
            }
        });
    }

    /**
     * Finds courseId in the series list and takes the id that follows it. With ids A, B, C and
     * courseId B, toId becomes C; with courseId C, or an id not in the list, toId stays empty and
     * nothing happens.
     */
    private void toNextVideo() {
        String toId = "";
        // The loop does not stop at a match, so with duplicate ids in the list the later match
        // decides the next course.
        for (int i = 0; i < xlAdapter.getData().size(); i++) {
            if (courseId.equals(xlAdapter.getData().get(i).getId())) {
                if (i < xlAdapter.getData().size() - 1) {
                    toId = xlAdapter.getData().get(i + 1).getId();
                }
            }
        }
        if (!toId.equals("")) {
            courseId = toId;
            // As for a tap on the series strip: look the next course up by its id, not by series.
            serialId = null;
            initVideo();
            getOnlineCourseDetail();
        }
    }

    @Override
    public void onBackPressed() {
        if (isLockStateChanged) {
            Intent intent = new Intent();
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(1234, intent);
        }
        if (getIntent().hasExtra("type") && getIntent().hasExtra("rid")) {
            // A zero duration or position skips the report and finishes at once, which also keeps
            // the percentage from dividing by zero.
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getDuration() != 0 && mAliyunVodPlayerView.getCurrentPosition() != 0) {
                int progress = Math.round(mAliyunVodPlayerView.getCurrentPosition() * 100 / mAliyunVodPlayerView.getDuration());
                updateProgress(String.valueOf(progress), true);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        doTimeRecord(0);
        updatePlayerViewMode();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
            mAliyunVodPlayerView.start();
        }
    }

    /**
     * Type 0 opens a window; any other value closes it and converts elapsed seconds to minutes: 31
     * to 59 seconds count as 1, 60 seconds or more count as whole minutes rounded down, and 30
     * seconds or less count as nothing, e.g. 150 s gives 2.
     */
    private void doTimeRecord(int type) {
        //type=0 开始计时 type=1  计时
        if (type == 0) {
            startTimeRecord = System.currentTimeMillis();
            Log.e("qqqq", "startTimeRecord: " + startTimeRecord);
        } else {
            long endTime = System.currentTimeMillis();
            int count = (int) ((endTime - startTimeRecord) / 1000);
            int mins = 0;
            // When mins stays 0, startTimeRecord is left as it is, so the unposted time is counted
            // again at the next close unless doTimeRecord(0) runs first.
            if (count > 30 && count < 60) {
                mins = 1;
            } else if (count >= 60) {
                mins = (int) (((endTime - startTimeRecord) / 1000) / 60);
            }
            if (mins > 0) {
                // A locked course posts nothing, but its window is also not reset here.
                if (isLock) {
                    return;
                }
                updateCourseTime(mins);
            }
        }
    }

    /**
     * Posts the minutes against the current courseId; only a success restarts the window, so after
     * a failed post the next close measures from the same start and counts those minutes again.
     */
    private void updateCourseTime(int mins) {
        AjaxParams params = Http.getParams();
        params.put("videoId", courseId);
        params.put("studyMin", mins + "");
        HttpUtil.post(Http.POST_CLASS_VIDEO_SAVE_URL, params, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                startTimeRecord = System.currentTimeMillis();
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Saves the position and releases the player, then records leaving the course with
        // operation "1".
        super.onDestroy();
        // 退出时销毁player
        closeVideo();
        sendShowCommentList(courseId, "1");
    }

    /**
     * With no VidSts ever built, the player is only destroyed. Otherwise the position and duration
     * are saved under the vid, the player is destroyed, and the saved value in seconds becomes
     * Application.saveBean.
     */
    private void closeVideo() {
        // After this branch mAliyunVodPlayerView is null, so the save block below is skipped.
        if (mAliyunVodPlayerView != null && mAliyunVidSts == null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (mAliyunVodPlayerView != null) {
            // Any exception inside this block is caught and ignored, so a failure part-way skips
            // the remaining steps, including the history post.
            try {
                VideoProgressUtils.saveVideoProgress(this, mAliyunVidSts.getVid(), (int) mAliyunVodPlayerView.getCurrentPosition(), mAliyunVodPlayerView.getDuration());
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
                // Reads the position back through VideoProgressUtils rather than using the raw
                // value, then turns milliseconds into whole seconds, e.g. 65,400 ms gives "65".
                Application.saveBean = new SaveBean("1", courseId, VideoProgressUtils.getVideoProgress(this, mAliyunVidSts.getVid()) / 1000 + "");
                // Play history is posted only when Application.save_topic_id holds a non-empty
                // value.
                if (Application.save_topic_id != null && !Application.save_topic_id.isEmpty()) {
                    update();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Posts the play-history entry built in closeVideo; only a success clears Application.saveBean
     * and sends the CART_BROADCAST intent with data refresh_topic, both through
     * LocalBroadcastManager and system-wide.
     */
    private void update() {
        //保存加入历史记录
        HttpParams params = new HttpParams();
        params.put("topicId", Application.save_topic_id);
        params.put("userId", Constant.userId);
        params.put("type", Application.saveBean.getType());
        params.put("rid", Application.saveBean.getRid());
        params.put("alreadyPlay", Application.saveBean.getAlreadyPlay());
        // The request carries an OkGo tag, so it can be cancelled by that tag.
        OkGo.<SimpleResponse>post(Http.SAVE_PLAY_HISTORY)
                .tag("qqq")
                .params(params)
                .execute(new JsonCallback<SimpleResponse>() {

                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        Application.saveBean = null;
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "refresh_topic");
                        LocalBroadcastManager.getInstance(OnlineClassVideoActivity.this).sendBroadcast(intent);
                        sendBroadcast(intent);
                    }
                });
    }

    /**
     * 根据屏幕方向调整播放器和页面布局
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // Reads the current orientation rather than a passed-in one, so calls from onResume
            // and focus changes work as well.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏时恢复
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE equals 0, so this clears every system UI flag that the landscape
                // branch set on the player view.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                class_title_layout.setVisibility(View.VISIBLE);
                introduct_layout.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Portrait keeps a 16:9 player sized from the screen width, e.g. a 1080 px wide
                // screen gives a height of 1080 × 9 / 16 = 607 px after truncation.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //设置全屏
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                class_title_layout.setVisibility(View.GONE);
                introduct_layout.setVisibility(View.GONE);
                et_content.setVisibility(View.GONE);
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

    }

    /**
     * True only for the listed Build.DEVICE values, two of which also require a matching
     * Build.MANUFACTURER; every comparison ignores case, and the result is logged.
     */
    protected boolean isStrangePhone() {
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Applies the orientation layout again whenever window focus changes, in addition to the
        // onResume and configuration-change calls.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Switches the layout for the new configuration once the player view exists.
        if (mAliyunVodPlayerView != null) {
            updatePlayerViewMode();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_experts_detail_lock_bt:
                // Unlocking asks for confirmation first; only confirming runs unlockClass and
                // dismisses the dialog.
                final CommonDialog dialog = new CommonDialog(this, "您确定要解锁该视频吗？");
                dialog.setSureListener(new CommonDialog.SureListener() {
                    @Override
                    public void onSure(String contain) {
                        unlockClass();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_collection:
                Log.e("qqq", "onClick:------" + isCollect);
                Log.e("qqq", "onClick:------" + courseFlag);
                // Acts on the last known isCollect, which the detail response sets and each
                // successful collect or cancel call flips.
                if ("0".equals(isCollect)) {
                    // Collecting sends courseId with type "1" and the course category as flag.
                    collectId(courseId, "1", courseFlag);
                }
                if ("1".equals(isCollect)) {
                    unCollectId(courseId);
                }
                break;
            case R.id.btn_share:
                ShowShareDialog shareDialog = new ShowShareDialog(this);
                Log.e("qqq", "onClick: " + Http.SHARE_VIDEO_URL2 + "?id=" + courseId + "&userId=" + Constant.userId);
                shareDialog.setShareSuccessRecord(courseId);
                // The share link carries the current course id and the user id as query
                // parameters, and the share dialog is also given courseId to record a successful
                // share.
                shareDialog.setUrl(Http.SHARE_VIDEO_URL2 + "?id=" + courseId + "&userId=" + Constant.userId);
                shareDialog.setTitle(titleTextView.getText().toString());
                shareDialog.setPic(sharePic);

                // Strips HTML tags from the share subtitle, e.g. "<p>Intro</p>" becomes "Intro";
                // an empty result falls back to a fixed caption.
                String sub_desc = mShare_sub_title.replaceAll("<[^>]*>", "");
                shareDialog.setInfo(StringUtils.isEmpty(sub_desc) ? "星禾视频分享" : sub_desc);
                shareDialog.show();
                break;
            case R.id.class_title_layout:
                Intent intent = new Intent(this, TeacherIntroductionActivity.class);
                // The lecturer id is stored as the teacher-name view's tag by the detail response;
                // without it the introduction page opens with no id extra.
                if (teacherNameTextView != null && teacherNameTextView.getTag() != null) {
                    intent.putExtra("id", teacherNameTextView.getTag().toString());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts progress for the launch courseId extra together with the launch type and rid, not for
     * the current courseId. Every callback cancels the dialog and, when finish is true, closes the
     * page, so the page closes whether or not the report succeeds.
     */
    private void updateProgress(String progress, final boolean finish) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("pid", getIntent().getStringExtra("courseId"));
        params.put("progress", progress);
        params.put("type", getIntent().getStringExtra("type"));
        params.put("rid", getIntent().getStringExtra("rid"));
        HttpUtil.post(Http.UPDATE_PROGRESS, params, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    finish();
                }
            }
        });
    }

    private void showExitDialog() {
        MessageDialog dialog = new MessageDialog(this, "退出", "取消");
        dialog.setMsg("学习已完成，是否退出？");
        dialog.setSureListener(new MessageDialog.SureListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
    }

    /**
     * Maps "0" to the empty star and "1" to the filled star; other values keep the current image.
     */
    private void reFreshCollectIcon() {
        if ("0".equals(isCollect)) {
            iv_collect.setImageResource(R.drawable.star_uncollected);
        }
        if ("1".equals(isCollect)) {
            iv_collect.setImageResource(R.drawable.star_collected);
        }
    }

    private void getOnlineCourseDetail() {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        // Asks by course id when serialId is null or empty, otherwise by series alone; callers
        // clear serialId before switching course so that the new id is the one sent.
        if (serialId == null || TextUtils.isEmpty(serialId)) {
            params.put("onlineCourseId", courseId);
        } else {
            params.put("serialId", serialId);
        }
        params.put("userId", Constant.userId);

        // Any non-empty launch TYPE extra adds type=1, whatever that extra's value is.
        if (!StringUtils.isEmpty(intentType)) {
            params.put("type", "1");
        }
        Log.e("qqq", "getOnlineCourseDetail: " + Http.GET_ONLINE_COURSE_DETAIL2 + "?" + params.toString());
        HttpUtil.post(Http.GET_ONLINE_COURSE_DETAIL2, params, OnlineClassBean.class, new INetCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                OnlineClassBean classBean = (OnlineClassBean) data;
                OnlineClassDetailBean detailBean = classBean.getOnlineCourse();
                sharePic = classBean.getOnlineCourse().getSharePicture();
                // The server's id replaces courseId, which matters when the request was made by
                // series: the course the server returns becomes the current one.
                courseId = classBean.getOnlineCourse().getId();
                courseFlag = detailBean.getCourseCategory();
                // The series strip is replaced on every response, including ones caused by taps on
                // the strip itself.
                xlAdapter.replaceData(detailBean.getSerialCourseList());
                // Scrolls the strip so that the current course is on screen; with no matching id
                // it stays where it is.
                for (int i = 0; i < classBean.getOnlineCourse().getSerialCourseList().size(); i++) {
                    Log.e("qqqq", "courseId: " + classBean.getOnlineCourse().getSerialCourseList().get(i).getId());
                    if (courseId.equals(classBean.getOnlineCourse().getSerialCourseList().get(i).getId())) {
                        Log.e("qqqqq", "courseId: " + classBean.getOnlineCourse().getSerialCourseList().get(i).getId());
                        rv_xl.scrollToPosition(i);
                    }
                }
                // A fresh study window starts when the detail arrives, not when playback actually
                // starts.
                doTimeRecord(0);
                xlAdapter.setCurId(courseId);

                onlineClassZjrAdapter.replaceData(detailBean.getLectureList());
                // An isShare value of "0" hides sharing; any other value shows it.
                if (detailBean.getIsShare().equals("0")) {//非0：可以分享 0：不可以分享
                    btn_share.setVisibility(View.GONE);
                } else {
                    btn_share.setVisibility(View.VISIBLE);
                }

                // Compares the launch lockFlag with the server's; a difference marks the lock
                // state as changed for the caller, and nothing in this class sets it back to
                // false.
                if (getIntent().hasExtra("lockFlag")) {
                    if (!getIntent().getStringExtra("lockFlag").equals(detailBean.getLockFlag())) {
                        isLockStateChanged = true;
                    }
                }
                // An empty minimum-points string means the course is free: it is treated as
                // unlocked, the points and unlock views are hidden, and the player gets its vid.
                if (StringUtils.isEmpty(detailBean.getMinPointsStr())) {
                    isLock = false;
                    tv_points.setVisibility(View.GONE);
                    unlockButton.setVisibility(View.GONE);

                    Log.e("qqqqqqqq", "onSuccess: " + detailBean.getVideoId());
                    mAliyunVidSts.setVid(detailBean.getVideoId());
                    mAliyunVodPlayerView.setVidSts(mAliyunVidSts);
                } else {
                    // A lockFlag of "1" means already unlocked; any other value shows the points
                    // text and the unlock button and keeps the vid in videoid for unlockClass.
                    if (detailBean.getLockFlag().equals("1")) {//解锁
                        isLock = false;
                        tv_points.setVisibility(View.GONE);
                        unlockButton.setVisibility(View.GONE);
                        mAliyunVidSts.setVid(detailBean.getVideoId());
                        mAliyunVodPlayerView.setVidSts(mAliyunVidSts);
                    } else {
                        isLock = true;
                        tv_points.setVisibility(View.VISIBLE);
                        unlockButton.setVisibility(View.VISIBLE);
                        tv_points.setText(detailBean.getMinPointsStr());
                        pu = detailBean.getPu();
                        vu = detailBean.getVideoUnique();
                        videoid = detailBean.getVideoId();
                        mAliyunVidSts.setVid(detailBean.getVideoId());
                        // A locked course still gets its vid, through the two-argument setVidSts
                        // with 0; onPrepared then stops playback because isLock is true.
                        mAliyunVodPlayerView.setVidSts(mAliyunVidSts, 0);
                    }
                }
                titleTextView.setText(detailBean.getCourseTitle());
                videoTimeTextView.setText(detailBean.getVideoPeriod());
                videoUploadTimeTextView.setText(detailBean.getUpdateDate());
                numberTextView.setText(detailBean.getStudyAmount() + "人学习过");
                teacherNameTextView.setText("主讲人：" + detailBean.getLecturerName());
                teacherNameTextView.setTag(detailBean.getLecturerId());
                mShare_sub_title = detailBean.getCourseDes2();

                // Course and series descriptions are loaded as HTML strings with no base URL.
                et_content.loadDataWithBaseURL(null, detailBean.getCourseDes(), "text/html", "UTF-8", null);
                et_content0.loadDataWithBaseURL(null, detailBean.getSerial().getSerialDesc(), "text/html", "UTF-8", null);
                // The collect state comes from the outer bean, not from the course detail, and the
                // star is redrawn right after.
                isCollect = classBean.getIsCollect();
                reFreshCollectIcon();
                ShowDialog.cancelProgressDialog();
                // A logged-in user gets the course added to the footprint after every successful
                // detail load, including series switches and auto-advance.
                if (!TextUtils.isEmpty(Constant.userId)) {
                    addToMyFootprint();
                }
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(OnlineClassVideoActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(OnlineClassVideoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        Log.e("qqqqq", "onSuccess: postion" + position);
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the study-time window on every stop, so time spent while the page is hidden is
        // not counted.
        doTimeRecord(1);
        // When the whole app has gone to the background, a logged-in user gets a login record with
        // "1" and Constant is marked inactive; onRestart checks that mark.
        if (Application.isAppRunningBackground()) {//前后台切换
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
        // Mirrors onStop: only when Constant was marked inactive does a logged-in user get a login
        // record with "0", after which it is marked active again, so each background and
        // foreground pair is recorded once.
        if (!Constant.isActive()) {//前后台切换
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

    //收藏接口
    private void collectId(String pid, String type, String flag) {
        // Only a successful response sets isCollect to "1" and redraws the star; failures only
        // show the server message or a network-error toast.
        AjaxParams params = Http.getParams();
        params.put("pid", pid);
        params.put("type", type);
        params.put("flag", flag);
        HttpUtil.post(Http.COLLECT_URL, params, BaseNetBean.class, new INetCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                ToastUtil.showShort(message);
                isCollect = "1";
                reFreshCollectIcon();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    //取消收藏接口
    private void unCollectId(String pids) {
        // Cancelling sends courseId under the key pids, and only a success sets isCollect to "0"
        // and redraws the star.
        AjaxParams params = Http.getParams();
        params.put("pids", pids);
        HttpUtil.post(Http.UNCOLLECT_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                ToastUtil.showShort(message);
                isCollect = "0";
                reFreshCollectIcon();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
            }
        });
    }

    /**
     * Sends the study state for the course currently shown. The result is only
     * logged.
     */
    private void studyComplete(String count) {
        AjaxParams params = Http.getParams();
        params.put("onlineCourseId", courseId);
        // The count argument is sent as type; callers pass "1" when playback starts and "2" on
        // completion.
        params.put("type", count);
        HttpUtil.post(Http.STUDY_COMPLETE, params, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                Log.i("学习完成", "1");
            }

            @Override
            public void onFailure(String message) {
                Log.i("学习完成", "2");
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                Log.i("学习完成", "3");
            }
        });
    }

    /**
     * 添加到我的足迹
     */
    private void addToMyFootprint() {
        // Posts the current courseId with type "1"; every outcome is ignored.
        AjaxParams params = Http.getParams();
        params.put("pid", courseId);
        params.put("type", "1");

        HttpUtil.post(Http.ADD_TO_MY_FOOTPRINT, params, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {

            }
        });
    }

    private void unlockClass() {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        // Unlocks the course currently shown, whose points requirement was displayed from the
        // detail response.
        params.put("onlineCourseId", courseId);
        Log.e("qqqq", "unlockClass: " + Http.UNLOCK_ONLINE_COURSE + "?" + params.toString());
        HttpUtil.post(Http.UNLOCK_ONLINE_COURSE, params, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
                // Success flips both lock flags, hides the unlock UI and gives the player the vid
                // kept in videoid, so the next onPrepared starts playback because isLock is now
                // false.
                isLockStateChanged = true;
                isLock = false;
                Toast.makeText(OnlineClassVideoActivity.this, message, Toast.LENGTH_SHORT).show();
                tv_points.setVisibility(View.GONE);
                unlockButton.setVisibility(View.GONE);
                mAliyunVidSts.setVid(videoid);
                mAliyunVodPlayerView.setVidSts(mAliyunVidSts);
                // Restarts the study window, so time spent while the course was locked is not
                // counted.
                doTimeRecord(0);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(OnlineClassVideoActivity.this, message, Toast.LENGTH_SHORT).show();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                Toast.makeText(OnlineClassVideoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Builds new AjaxParams instead of using Http.getParams(), sending userId, the course id under
     * onLiveId and the operation code; only network errors are logged.
     */
    private void sendShowCommentList(final String liveId, String type) {
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", liveId);
        params.put("operation", type);

        HttpUtil.post(Http.SEND_RECORD_INFO_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String message) {
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onNetError(Throwable e, int errorNo, String strMsg) {
                Log.e("网络错误5", "获取直播评论网络错误");
            }
        });
    }

}
