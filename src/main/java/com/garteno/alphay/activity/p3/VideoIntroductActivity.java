/*
 * Plays one video through the player SDK, shows its title, subtitle and HTML description, and lets
 * a logged-in user share or download it while viewing progress is reported to the server. Startup
 * is a chain: initLogic sets up the download manager and requests temporary credentials, and only
 * their success leads to initVideo building the VidSts and then to the detail request whose video
 * id parseData hands to the player. When the player is prepared it starts, seeks to the locally
 * saved position, reports study start and asks the download manager for download options.
 * MyDownloadInfoListener sorts those options by size and stores them for the download button.
 * Leaving goes through saveProgress or a cancel-download dialog, and onDestroy saves the local
 * position and may post play history.
 */
package com.garteno.alphay.activity.p3;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.listener.RefreshStsCallback;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p1.AliyunBean;
import com.garteno.alphay.bean.p2.CloudHorizonDetailBean;
import com.garteno.alphay.bean.viewModel.SaveBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.ShowShareDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.baseBean.SimpleResponse;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.Storage;
import com.garteno.alphay.pop.util.VideoProgressUtils;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.entity.net.BaseNetBean;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class VideoIntroductActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backImageButton;
    private WebView et_content;
    private RelativeLayout class_title_layout;
    private RelativeLayout introduct_layout;
    private TextView tv_title_02;
    private ImageView iv_share;
    private TextView tv_title;
    private TextView tv_subTitle;
    private ImageView downloadImageView;
    private LinearLayout points_layout_kt;
    private TextView tv_points;

    private AliyunVodPlayerView mAliyunVodPlayerView;
    private AliyunDownloadManager mDownloadManager;
    /**
     * Credentials plus video id for the player; created in initVideo, given its vid in parseData
     * and changed in place by mRefreshStsCallback, so it stays null until the credential request
     * succeeds.
     */
    private VidSts mAliyunVidSts;
    /**
     * Taken from the "ID" extra; stays empty when the extra is absent, and is what sharing, study,
     * download-list and record requests send.
     */
    private String id = "";
    /**
     * Assigned only by parseData; while it is null the share button does nothing.
     */
    private CloudHorizonDetailBean mCloudHorizonDetailBean;
    private DownloadDataProvider downloadDataProvider;
    /**
     * Download options for the current video, filled by onDownloadPrepared after the player is
     * prepared; null before that, which the download button checks.
     */
    private List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList;
    /**
     * The item the download manager reported as started; the cancel dialogs stop this one, so it
     * stays null until onStart fires.
     */
    private AliyunDownloadMediaInfo mAliyunDownloadMediaInfo;
    private TextView tv_download_progress;
    /**
     * True from the tap that starts a download until onCompletion; while true, the back button,
     * the player's back control and the system back key first ask for confirmation.
     */
    private boolean isDownloadClicked = false;

    /**
     * Only logs which way picture-in-picture mode changed; the layout is not touched here.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            //启动画中画
            Log.e("qqq", "onPictureInPictureModeChanged: 3");
        } else {
            //关闭画中画
            Log.e("qqq", "onPictureInPictureModeChanged: 4");
        }
    }

    /**
     * Sets a translucent pixel format and keeps the display awake while this window is shown, then
     * inflates the layout.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //默认保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_introduct_video);
    }

    /**
     * The superclass is not called, so the activity closes only through saveProgress, reached
     * directly or from the dialog's confirm listener.
     */
    @Override
    public void onBackPressed() {
        if (isDownloadClicked) {
            CommonDialog dialog = new CommonDialog(VideoIntroductActivity.this, "您正在下载视频，退出后将取消下载");
            dialog.setSureListener(new CommonDialog.SureListener() {
                @Override
                public void onSure(String str) {
                    if (mAliyunDownloadMediaInfo != null) {
                        // Stops only the item onStart reported; if the manager has not reported
                        // the start yet, nothing is stopped.
                        mDownloadManager.stopDownload(mAliyunDownloadMediaInfo);
                    }
                    dialog.dismiss();
                    // Progress is still reported before leaving; saveProgress finishes either at
                    // once or when the server replies.
                    saveProgress();
                }
            });
            dialog.show();
        } else {
            saveProgress();
        }
    }

    /**
     * Reports the watched percentage only when both "type" and "rid" extras exist and the player
     * has a nonzero duration and position; otherwise it finishes at once. Example: position 45999
     * ms of 90000 ms gives 45999*100/90000 = 51, so "51" is sent and updateProgress finishes the
     * activity on success, failure or network error.
     */
    private void saveProgress() {
        if (getIntent().hasExtra("type") && getIntent().hasExtra("rid")) {
            if (null != mAliyunVodPlayerView && mAliyunVodPlayerView.getDuration() != 0 && mAliyunVodPlayerView.getCurrentPosition() != 0) {
                // Multiplying by 100 before dividing keeps the result from truncating to zero; the
                // division is on longs, so the fraction is dropped before Math.round.
                long change = (mAliyunVodPlayerView.getCurrentPosition() * 100 / mAliyunVodPlayerView.getDuration());
                int percent = Math.round(change);
                updateProgress(String.valueOf(percent), true);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Only looks the views up; initLogic then uses these fields to attach listeners and set
     * visibility.
     */
    @Override
    protected void initView() {
        backImageButton = (ImageButton) findViewById(R.id.ib_live_back);
        et_content = (WebView) findViewById(R.id.ac_experts_detail_info_tv);
        class_title_layout = (RelativeLayout) findViewById(R.id.class_title_layout);
        introduct_layout = (RelativeLayout) findViewById(R.id.introduct_layout);
        tv_title_02 = (TextView) findViewById(R.id.ac_experts_detail_lable_first);
        iv_share = (ImageView) findViewById(R.id.btn_share);
        tv_title = (TextView) findViewById(R.id.class_title);
        tv_subTitle = (TextView) findViewById(R.id.class_sub_title);
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_container);
        downloadImageView = (ImageView) findViewById(R.id.btn_update_cache);
        tv_download_progress = (TextView) findViewById(R.id.tv_download_progress);
    }

    /**
     * @explain 初始化逻辑
     */
    @Override
    protected void initLogic() {
        WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);


        // The download button is shown only when Constant.userId is non-empty and the intent lacks
        // the "showDownload" extra; only the extra's presence matters, not its value.
        downloadImageView.setOnClickListener(this);
        iv_share.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(Constant.userId)) {
            downloadImageView.setVisibility(View.GONE);
        } else {
            if (getIntent().hasExtra("showDownload")) {
                downloadImageView.setVisibility(View.GONE);
            } else {
                downloadImageView.setVisibility(View.VISIBLE);
            }
        }


        // Without the extra, id keeps its empty default and that value is sent with every request.
        if (getIntent().hasExtra("ID")) {
            id = getIntent().getStringExtra("ID");
        }

        tv_title_02.setText("视频介绍");

        backImageButton.setOnClickListener(this);
        et_content.setEnabled(false);


        // Sharing waits for parseData because the share picture comes from the stored detail. The
        // link carries the video id and current user id as query parameters, the title comes from
        // the title view, and an empty subtitle is replaced by a fixed caption.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCloudHorizonDetailBean == null) {
                    return;
                }
                ShowShareDialog sd = new ShowShareDialog(VideoIntroductActivity.this);
                sd.setShareSuccessRecord(id);
                Log.e("qqq", "onClick: " + Http.SHARE_VIDEO_URL + "?id=" + id + "&userId=" + Constant.userId);
                sd.setUrl(Http.SHARE_VIDEO_URL + "?id=" + id + "&userId=" + Constant.userId);
                sd.setTitle(tv_title.getText().toString());
                sd.setPic(mCloudHorizonDetailBean.getCloudHorizonInfo().getSharePicture());
                String intro = tv_subTitle.getText().toString();
                if (StringUtils.isEmpty(intro)) {
                    intro = "星禾视频分享";
                }
                sd.setInfo(intro);
                sd.show();
            }
        });
        //初始化视频下载信息
        initDownLoadInfo();
        // initDownLoadInfo runs first because the player's prepared callback calls
        // mDownloadManager.prepareDownload, so the manager must exist before any video can be
        // prepared.
        getAliyunData();
        Log.e("heihei启动", System.currentTimeMillis() + "");
        // Sends operation "0" for this id; onDestroy sends the matching "1".
        sendShowCommentList(id, "0");
        // When the app-wide picture-in-picture flag is set, the "receiver_action_finish" action is
        // broadcast system-wide, not through LocalBroadcastManager.
        if (Application.isPIP) {
            sendBroadcast(new Intent("receiver_action_finish"));
        }
    }

    /**
     * Posts the percentage with pid, type and rid read from the intent, under a progress dialog.
     * The dialog closes on success, failure and network error alike, and with finish true each of
     * those outcomes closes the activity, so leaving does not depend on the server accepting the
     * value.
     */
    private void updateProgress(final String progress, final boolean finish) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("pid", getIntent().getStringExtra("ID"));
        params.put("progress", progress);
        params.put("type", getIntent().getStringExtra("type"));
        params.put("rid", getIntent().getStringExtra("rid"));
        HttpUtil.post(Http.UPDATE_PROGRESS, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object result, String message) {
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
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取阿里云的key
     */
    private void getAliyunData() {
        // The reply holds a temporary access key id, secret and security token; they are stored in
        // shared preferences under fixed keys that initVideo reads back, so this request must
        // succeed before the player is set up.
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.ALIYUN_KEY_URL, params, AliyunBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result, String message) {
                AliyunBean aliyunBean = (AliyunBean) result;
                // A null bean still goes on to initVideo, which then reads whatever values were
                // stored before, or empty strings.
                if (aliyunBean != null) {
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_id", aliyunBean.getAccessKeyId());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_scret", aliyunBean.getAccessKeySecret());
                    SharedPreferencesUtil.setParam(getApplicationContext(), "aliyun_token", aliyunBean.getSecurityToken());
                }

                // This order matters: parseData writes the video id into the VidSts that initVideo
                // creates, so initVideo must run before the detail request.
                initVideo();
                getVideoIntroductInfo(id);
            }

            // Without credentials nothing can play, so both failure paths show the message and
            // close the activity.
            @Override
            public void onFailure(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    /**
     * Builds the VidSts from the stored credentials at SD quality and wires the player's back,
     * prepared, first-frame and completion listeners; the vid is added later by parseData.
     */
    private void initVideo() {
        mAliyunVidSts = new VidSts();
        mAliyunVidSts.setAccessKeyId((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_id", ""));
        mAliyunVidSts.setAccessKeySecret((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_scret", ""));
        mAliyunVidSts.setSecurityToken((String) SharedPreferencesUtil.getParam(getApplicationContext(), "aliyun_token", ""));
        mAliyunVidSts.setQuality("SD", false);

        mAliyunVodPlayerView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                if (getIntent().hasExtra("type") && getIntent().hasExtra("rid")) {
                    if (null != mAliyunVodPlayerView && mAliyunVodPlayerView.getDuration() != 0 && mAliyunVodPlayerView.getCurrentPosition() != 0) {
                        // Same percentage rule as saveProgress, e.g. 30000 ms of 60000 ms sends
                        // "50"; the dialog or direct finish below runs whether or not this was
                        // sent.
                        long change = (mAliyunVodPlayerView.getCurrentPosition() * 100 / mAliyunVodPlayerView.getDuration());
                        int percent = Math.round(change);
                        updateProgress(String.valueOf(percent), true);
                    }
                }
                if (isDownloadClicked) {
                    CommonDialog dialog = new CommonDialog(VideoIntroductActivity.this, "您正在下载视频，退出后将取消下载");
                    dialog.setSureListener(new CommonDialog.SureListener() {
                        @Override
                        public void onSure(String str) {
                            if (mAliyunDownloadMediaInfo != null) {
                                mDownloadManager.stopDownload(mAliyunDownloadMediaInfo);
                            }
                            dialog.dismiss();
                            finish();

                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
            }
        });
        // After starting playback it seeks to the stored position for this vid unless that value
        // is 0 or equals the duration, so a fully watched video plays from the start. Example:
        // stored 30000 with duration 90000 seeks to 30000 ms. It then reports study start and asks
        // the download manager for options of the same VidSts, which arrive in
        // MyDownloadInfoListener.onPrepared.
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.e("heihei视频准备阿里云", System.currentTimeMillis() + "");
                if (null != mAliyunVodPlayerView) {
                    mAliyunVodPlayerView.start();
                    int progress = VideoProgressUtils.getVideoProgress(VideoIntroductActivity.this, mAliyunVidSts.getVid());
                    if (progress == 0 || progress == mAliyunVodPlayerView.getDuration()) {

                    } else {
                        Log.e("ooooooo", "onPrepared: " + progress);
                        mAliyunVodPlayerView.seekTo(progress);
                    }
                    addToStudyProgress("1");
                    mDownloadManager.prepareDownload(mAliyunVidSts);
                }
            }
        });
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Log.e("heihei视频第一贞播放", System.currentTimeMillis() + "");
            }
        });
        // The server gets 100 only when type and rid extras exist, and then the activity finishes
        // once that request ends; orientation is forced back to portrait and study end "2" is
        // reported in every case.
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (getIntent().hasExtra("type") && getIntent().hasExtra("rid")) {
                    updateProgress(String.valueOf(100), true);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                addToStudyProgress("2");
            }
        });
    }

    /**
     * Creates the download database and makes sure the video folder exists (mkdir creates only the
     * last level), then configures the shared download manager: four parallel downloads, the
     * encrypted file path, the download folder, the private service, the listener and the
     * credential refresh callback.
     */
    private void initDownLoadInfo() {
        DatabaseManager.getInstance().createDataBase(this);

        //私有数据所在文件夹
        File sdDir = new File(Storage.getVideoDir(getApplicationContext()).toString());

        if (!sdDir.exists()) {
            sdDir.mkdir();
        }
        mDownloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        //设置同时下载个数
        mDownloadManager.setMaxNum(4);
        //设置保存加密的文件路径
        mDownloadManager.setEncryptFilePath(Storage.getEncryptedFile().toString());

        mDownloadManager.setDownloadDir(sdDir.getAbsolutePath());

        PrivateService.initService(getApplicationContext(), Storage.getEncryptedFile().toString());

        downloadDataProvider = DownloadDataProvider.getSingleton(getApplicationContext());

        mDownloadManager.setDownloadInfoListener(new MyDownloadInfoListener());
        //刷新sts . 防止过期
        mDownloadManager.setRefreshStsCallback(mRefreshStsCallback);
    }

    /**
     * When the download manager asks for fresh credentials, the VidSts instance that parseData
     * passed to the player is changed in place with the requested vid, quality and title, then
     * returned. Before initVideo has run there is nothing to return, so the result is null.
     */
    RefreshStsCallback mRefreshStsCallback = new RefreshStsCallback() {
        @Override
        public VidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
            VcPlayerLog.d("refreshSts ", "refreshSts , vid = " + vid);

            //这个是刷新播放的sts
            if (mAliyunVidSts == null) {
                return null;
            }
            mAliyunVidSts.setVid(vid);
            mAliyunVidSts.setQuality(quality, false);
            mAliyunVidSts.setTitle(title);

            return mAliyunVidSts;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_cache:
                // The list is null until download options were prepared after playback began, so
                // early taps only show a toast.
                if (aliyunDownloadMediaInfoList == null) {
                    Toast.makeText(this, "视频还没有初始化，请稍候再试。", Toast.LENGTH_SHORT).show();
                    return;
                }
                AliyunDownloadMediaInfo mAliyunDownload = null;
                List<AliyunDownloadMediaInfo> downloadingMedias = downloadDataProvider.getAllDownloadMediaInfo();


                // Picks the first option whose quality string equals the player's currently
                // selected quality; with no match, a toast is shown and nothing starts.
                for (AliyunDownloadMediaInfo m : aliyunDownloadMediaInfoList) {
                    Log.e("xxx0", "onClick: " + m.getQuality());
                    Log.e("xxx1", "onClick: " + mAliyunVodPlayerView.getQualityView().getCurrentQuality());
                    if (m.getQuality().equals(mAliyunVodPlayerView.getQualityView().getCurrentQuality())) {
                        mAliyunDownload = m;
                        break;
                    }
                }
                if (mAliyunDownload == null) {
                    Toast.makeText(this, "下载资源不存在，请稍候再试。", Toast.LENGTH_SHORT).show();
                    return;
                }


                String savePath = mAliyunDownload.getSavePath();

                Log.e("qqq3", "onClick: " + mAliyunDownload.toString());

                File file = new File(savePath);

                // A file already at the option's save path counts as downloaded, so the same
                // quality is not fetched twice.
                if (file.exists()) {
                    Toast.makeText(this, "您已下载过这个视频", Toast.LENGTH_SHORT).show();

                    return;
                }

                mDownloadManager.startDownload(mAliyunDownload);


                // The flag is set as soon as the request is made, before the manager reports
                // onStart, so the exit confirmations already apply.
                isDownloadClicked = true;

                break;
            case R.id.ib_live_back:
                // Same confirm-then-stop flow as onBackPressed, except that confirming finishes
                // directly without reporting progress.
                if (isDownloadClicked) {
                    CommonDialog dialog = new CommonDialog(v.getContext(), "您正在下载视频，退出后将取消下载");
                    dialog.setSureListener(new CommonDialog.SureListener() {
                        @Override
                        public void onSure(String str) {
                            if (mAliyunDownloadMediaInfo != null) {
                                mDownloadManager.stopDownload(mAliyunDownloadMediaInfo);
                            }
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 下载信息准备
     */
    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> infos) {

        // Replaces any earlier list with a new copy of infos in the order given; the listener
        // hands them over already sorted by size.
        aliyunDownloadMediaInfoList = new ArrayList<>();
        Log.e("www", "onDownloadPrepared: " + infos.toString());
        aliyunDownloadMediaInfoList.addAll(infos);
    }

    /**
     * 下载信息监听接口，根据需求实现自己的功能
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> arrayList) {
            // Sorts the options by size, smallest first, before storing them; e.g. sizes 300, 100,
            // 200 become 100, 200, 300.
            Collections.sort(arrayList, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {
                    if (o1.getSize() > o2.getSize()) {
                        return 1;
                    } else if (o1.getSize() < o2.getSize()) {
                        return -1;
                    } else if (o1.getSize() == o2.getSize()) {
                        return 0;
                    }
                    return 0;
                }
            });
            onDownloadPrepared(arrayList);
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Remembers the started item so the cancel dialogs can stop it, and hides the download
            // button so it cannot start a second download.
            VideoIntroductActivity.this.mAliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
            Toast.makeText(VideoIntroductActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
            downloadImageView.setVisibility(View.GONE);
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            // The label becomes visible on the first update and shows the integer percent, e.g. 37
            // as "37%".
            tv_download_progress.setVisibility(View.VISIBLE);
            tv_download_progress.setText(i + "%");
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.d("yds100", "onStop");
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.d("yds100", "onCompletion");
            tv_download_progress.setText("100%");
            tv_download_progress.setVisibility(View.GONE);
            // Clearing the flag means leaving no longer asks for confirmation; the size sent is
            // the file's length on disk in bytes, which File.length gives as 0 if the file is
            // absent.
            isDownloadClicked = false;
            addToDownLoadList(new File(aliyunDownloadMediaInfo.getSavePath()).length());
            ShowDialog.cancelProgressDialog();

            Toast.makeText(VideoIntroductActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String s, String s1) {
            Log.d("yds100", "onError" + s + "----" + errorCode
                    + "----" + s1 + "---" + aliyunDownloadMediaInfo.toString());
            // Code 4114 is kept out of the failure toast, though it is still logged above.
            if (errorCode.getValue() != 4114) {
                Toast.makeText(VideoIntroductActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.d("yds100", "onWait");
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onDeleteAll() {

        }
    }

    /**
     * 更新activity显示模式 并作出处理
     */
    private void updatePlayerViewMode() {
        // Chooses the layout from the current orientation: portrait shows the title, intro and
        // description and sizes the player to a 16:9 box across the screen width; landscape hides
        // them and lets the player fill its parent.
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                class_title_layout.setVisibility(View.VISIBLE);
                introduct_layout.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Example: a 1080-pixel-wide screen gives 1080*9/16 = 607.5, cast to 607 pixels.
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On devices isStrangePhone lists, the fullscreen window flag and immersive
                // system-UI flags are skipped, but the other views are still hidden.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                class_title_layout.setVisibility(View.GONE);
                introduct_layout.setVisibility(View.GONE);
                et_content.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;


            }
        }
    }

    /**
     * 判断是否为不设置全屏标志的特殊机型
     */
    protected boolean isStrangePhone() {
        // Matches Build.DEVICE case-insensitively against fixed names; for the last two names
        // Build.MANUFACTURER must match as well.
        boolean strangePhone = "mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || ("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    /**
     * The layout is re-applied on every focus change, besides onResume and configuration changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mAliyunVodPlayerView) {
            updatePlayerViewMode();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground; onResume starts it again.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
        }

    }

    @Override
    protected void onResume() {
        // The layout is refreshed for the current orientation before the player view is resumed
        // and started.
        super.onResume();
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
            mAliyunVodPlayerView.start();
        }
    }

    /**
     * super.onDestroy runs first, and in each branch that sees the player it is destroyed and
     * nulled. With no VidSts it is simply destroyed; otherwise the current position is saved
     * locally for the vid first. Any exception is caught so the closing record with operation "1"
     * is still sent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mAliyunVodPlayerView != null && mAliyunVidSts == null) {
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
            }
            if (mAliyunVodPlayerView != null) {
                VideoProgressUtils.saveVideoProgress(this, mAliyunVidSts.getVid(), (int) mAliyunVodPlayerView.getCurrentPosition(), mAliyunVodPlayerView.getDuration());
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;

                Log.e("qqq", "onDestroy: " + id);

                // Stores type "2", the id and the saved position divided by 1000, e.g. 125000
                // becomes "125", for update to send.
                Application.saveBean = new SaveBean("2", id, VideoProgressUtils.getVideoProgress(this, mAliyunVidSts.getVid()) / 1000 + "");

                Log.e("qqqq", "onSuccess: bbb0000b" + Application.save_topic_id);
                // Play history is posted only when a non-empty topic id is set app-wide.
                if (Application.save_topic_id != null && !Application.save_topic_id.isEmpty()) {
                    Log.e("qqqq", "onSuccess: bbbb");
                    update();
                }
            }
        } catch (Exception e) {
        }
        sendShowCommentList(id, "1");
    }

    /**
     * Posts the topic id, user id and the Application.saveBean fields; on success it clears
     * saveBean and sends one "refresh_topic" intent through LocalBroadcastManager and again as a
     * global broadcast, so receivers registered either way get it.
     */
    private void update() {
        HttpParams params = new HttpParams();
        params.put("topicId", Application.save_topic_id);
        params.put("userId", Constant.userId);
        params.put("type", Application.saveBean.getType());
        params.put("rid", Application.saveBean.getRid());
        params.put("alreadyPlay", Application.saveBean.getAlreadyPlay());
        OkGo.<SimpleResponse>post(Http.SAVE_PLAY_HISTORY)
                .tag("qqq")
                .params(params)
                .execute(new JsonCallback<com.garteno.alphay.http.okgo.baseBean.SimpleResponse>() {
                    @Override
                    public void onSuccess(Response<com.garteno.alphay.http.okgo.baseBean.SimpleResponse> response) {
                        Application.saveBean = null;

                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "refresh_topic");

                        LocalBroadcastManager.getInstance(VideoIntroductActivity.this).sendBroadcast(intent);
                        sendBroadcast(intent);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only when the whole app has gone to the background does a logged-in user get a "1" login
        // record and the active flag get cleared; onRestart reads that flag.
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
        // Setting the flag back to true means the "0" record is sent once per return from the
        // background, not on each restart.
        if (!Constant.isActive()) {
            //如果 不是活跃的，说明app从后台回到了前台
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }

            Constant.setIsActive(true);

        }
    }

    /**
     * Loads the detail for id under a progress dialog shown in onStart; only a non-null result
     * reaches parseData, while failures just close the dialog and leave the player without a video
     * id.
     */
    private void getVideoIntroductInfo(final String id) {
        final AjaxParams params = Http.getParams();
        params.put("id", id);
        HttpUtil.post(Http.GET_CLOUD_VISION_DETAIL, params, CloudHorizonDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(VideoIntroductActivity.this);
            }

            @Override
            public void onSuccess(Object result, String message) {
                params.toString();
                ShowDialog.cancelProgressDialog();
                // This local shadows the field; parseData is what assigns the field.
                CloudHorizonDetailBean mCloudHorizonDetailBean = (CloudHorizonDetailBean) result;
                Log.d("CloudHorizonDetailBean=", "" + String.valueOf(mCloudHorizonDetailBean));
                Log.d("CloudHorizonDetailBean=", "" + mCloudHorizonDetailBean);

                if (mCloudHorizonDetailBean != null) {
                    parseData(mCloudHorizonDetailBean);
                }
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Reports the finished download with study type "4" and its size in bytes; the dialog closes
     * on every outcome and nothing else reads the reply.
     */
    private void addToDownLoadList(long size) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("studyId", id);
        params.put("studyType", "4");
        params.put("fileSize", String.valueOf(size));
        HttpUtil.post(Http.ADD_TO_DOWNLOAD_LIST, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object result, String message) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Needs the VidSts from initVideo, which getAliyunData guarantees by calling it first. Stores
     * the detail for sharing, fills title and subtitle, tags the download button with the video's
     * unique value, sets the vid and hands the VidSts to the player, then renders the HTML comment
     * with no base URL.
     */
    private void parseData(CloudHorizonDetailBean mCloudHorizonDetailBean) {
        this.mCloudHorizonDetailBean = mCloudHorizonDetailBean;
        tv_title.setText(mCloudHorizonDetailBean.getCloudHorizonInfo().getMainTitle());
        tv_subTitle.setText(mCloudHorizonDetailBean.getCloudHorizonInfo().getSubtitle());

        downloadImageView.setTag(mCloudHorizonDetailBean.getCloudHorizonInfo().getVideoUnique());
        mAliyunVidSts.setVid(mCloudHorizonDetailBean.getCloudHorizonInfo().getVideoId());
        Log.e("heihei本地服务器", System.currentTimeMillis() + "");
        mAliyunVodPlayerView.setVidSts(mAliyunVidSts);
        et_content.loadDataWithBaseURL(null, mCloudHorizonDetailBean.getCloudHorizonInfo().getComment(), "text/html", "UTF-8", null);
    }

    /**
     * Called with "1" when the player is prepared and "2" at completion; each call shows a
     * progress dialog and closes it on any reply.
     */
    private void addToStudyProgress(String type) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("horizonId", id);
        //开始学习（type=1），结束学习（type=2）
        params.put("type", type);
        HttpUtil.post(Http.STUDY_CLOUD_URL, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object result, String message) {
                ShowDialog.cancelProgressDialog();

            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * @param onLiveId
     * @param operation 0 开始，1结束
     */
    private void sendShowCommentList(String onLiveId, String operation) {

        // Builds a fresh AjaxParams instead of Http.getParams, carrying only the user id, the
        // given id and the operation; every callback only logs, so the reply never affects the
        // screen.
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", onLiveId);
        params.put("operation", operation);
        HttpUtil.post(Http.SEND_RECORD_INFO_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                Log.e("网络错误1", "获取直播评论网络错误");
            }

            @Override
            public void onSuccess(Object result, String message) {
                Log.e("网络错误2", "获取直播评论网络错误");
            }

            @Override
            public void onFailure(String message) {
                Log.e("网络错误3", "获取直播评论网络错误");
            }

            @Override
            public void onNetError(Throwable ex, int errorNo, String strMsg) {
                Log.e("网络错误4", "获取直播评论网络错误");
            }
        });
    }
}
