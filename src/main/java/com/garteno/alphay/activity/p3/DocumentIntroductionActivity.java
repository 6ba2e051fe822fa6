/*
 * Shows one study document, identified by the "id" extra, and lets the user unlock it with points,
 * collect or uncollect it, and read it. getDetail loads a DocumentBean into the bean field, and
 * the click handlers use that field only after it is set. Reading opens an existing local PDF in
 * P5WebActivity. Otherwise it enqueues a DownloadManager request, and the receiver registered in
 * initLogic opens the file once that download succeeds. Lock changes made here set
 * isLockStateChanged, so both exit paths return result 1234 with the caller's list position.
 * onDestroy stores a play-history record and posts it when a topic id is set; onStop and onRestart
 * log background and foreground transitions.
 */
package com.garteno.alphay.activity.p3;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p3.DocumentBean;
import com.garteno.alphay.bean.p3.DocumentDetailBean;
import com.garteno.alphay.bean.viewModel.SaveBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.baseBean.SimpleResponse;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P5WebActivity;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

import net.tsz.afinal.http.AjaxParams;

public class DocumentIntroductionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key; when it holds a non-empty value, getDetail sends type=1 and forces the loaded
     * document's lockFlag to "1", so it reads as unlocked whatever the server returned.
     */
    public static final String TYPE = "INTENT_TYPE";

    /**
     * Keys of the extras passed to P5WebActivity, holding the PDF file name and its full local
     * path respectively.
     */
    public static final String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";
    public static final String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
    /**
     * Key under which the document id from this activity's own "id" extra is forwarded to
     * P5WebActivity.
     */
    public static final String ID = "id";
    private ImageButton backImageButton;
    private Button readButton;
    private ImageView imageView, collectCheckBox;
    private TextView integralTextView, unlockTextView, titleTextView, pageTextView, timeTextView, numberTextView, introductionTextView;

    /**
     * Id returned by enqueue; the receiver compares it with EXTRA_DOWNLOAD_ID, and both exit paths
     * remove it. It stays 0 until a download is enqueued.
     */
    private long downloadId;

    /**
     * Null until the first download is enqueued, so every user of it checks for null first.
     */
    private DownloadManager manager;

    /**
     * Set by the read button before the lock check; the receiver opens a finished file only while
     * this is true.
     */
    private boolean autoOpen = false;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_document_introduction);
    }

    @Override
    protected void initView() {
        readButton = findViewById(R.id.btn_read_document);
        imageView = findViewById(R.id.iv_document_image);
        integralTextView = findViewById(R.id.tv_document_integral);
        unlockTextView = findViewById(R.id.tv_document_unlock);
        collectCheckBox = findViewById(R.id.cb_document_collect);
        titleTextView = findViewById(R.id.tv_document_title);
        pageTextView = findViewById(R.id.tv_document_page);
        timeTextView = findViewById(R.id.tv_document_time);
        numberTextView = findViewById(R.id.tv_document_number);
        introductionTextView = findViewById(R.id.tv_document_introduction);
        backImageButton = findViewById(R.id.ib_back);
    }

    @Override
    protected void initLogic() {
        readButton.setOnClickListener(this);
        backImageButton.setOnClickListener(this);
        unlockTextView.setOnClickListener(this);

        // The collect icon gets a click listener only for a logged-in user whose caller passed
        // show=true; otherwise it is invisible and its click case never runs.
        if (!StringUtils.isEmpty(Constant.userId)) {
            if (getIntent().getBooleanExtra("show", false)) {
                collectCheckBox.setOnClickListener(this);
                collectCheckBox.setVisibility(View.VISIBLE);
            } else {
                collectCheckBox.setVisibility(View.INVISIBLE);
            }
        }
        else {
            collectCheckBox.setVisibility(View.INVISIBLE);
        }

        // The request is asynchronous, so bean stays null until it succeeds; every handler that
        // reads bean must allow for that.
        getDetail();

        //注册广播监听下载完成状态信息
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:

                // DownloadManager.remove cancels the last enqueued download and deletes its file
                // if any was written, so a copy downloaded on this visit is not kept.
                if(manager!=null){
                    manager.remove(downloadId);
                }

                // The result is set only when the lock state changed. The caller gets code 1234
                // and its own "position" extra back, defaulting to 0.
                if (isLockStateChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    setResult(1234, intent);
                }
                finish();
                break;
            case R.id.cb_document_collect:
                if (bean != null) {
                    // "0" means not collected, so it calls toggleCollection(false) to collect; any
                    // other value uncollects.
                    if (bean.getIsCollect().equals("0")) {
                        toggleCollection(false);
                    } else {
                        toggleCollection(true);
                    }
                }
                break;
            case R.id.btn_read_document:
                if (!TextUtils.isEmpty(Constant.userId)) {
                    addToMyFootprint();
                }

                // autoOpen is set even when the document turns out to be locked, but no download
                // is enqueued in that case.
                autoOpen = true;

                // lockFlag "1" means unlocked; any other value, or a bean not yet loaded, shows
                // the "unlock first" toast.
                if (bean != null && bean.getStudyInfoManage().getLockFlag().equals("1")) {
                    String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String file = "";
                    // Example: a user id "42" gives <external storage>/Download/42, and a
                    // logged-out user gets <external storage>/Download.
                    if (TextUtils.isEmpty(Constant.userId)) {
                        file = "/Download";
                    } else {
                        file = "/Download/" + Constant.userId;
                    }
                    File files = new File(dir + file);
                    if (!files.exists()) {
                        files.mkdirs();
                    }
                    // list() gives null if the folder cannot be read even after mkdirs; the
                    // loop below then treats the folder as empty.
                    String[] fileArray = files.list();

                    String url = bean.getStudyInfoManage().getFilePath();
                    // The file name comes from the displayed title, which getDetail fills, plus
                    // ".pdf"; a title "Guide" looks for "Guide.pdf". The match is exact and
                    // case-sensitive.
                    String title = titleTextView.getText().toString()+".pdf";
                    boolean isExists = false;
                    for (String fileName : fileArray == null ? new String[0] : fileArray) {
                        if (fileName.equals(title)) {
                            isExists = true;
                            break;
                        }
                    }

                    // The full path is stored on the button so the receiver can open the same file
                    // after the download finishes.
                    readButton.setTag(dir + file + "/" + title);

                    // Defaults to true here, but initLogic defaults it to false, so a missing
                    // "show" extra hides the collect icon yet still takes the PDF path.
                    if (getIntent().getBooleanExtra("show", true)) {
                        if (isExists) {
                            Log.e("qqq", "onClick: " + dir + file + "/" + title);
                            startActivity(new Intent(this, P5WebActivity.class)
                                    .putExtra(ID, getIntent().getStringExtra("id"))
                                    .putExtra(INTENT_KEY_TYPE_URL, dir + file + "/" + title)
                                    .putExtra(INTENT_KEY_TYPE_TITLE, title)
                            );
                        } else {
                            // The receiver dismisses this dialog when the completion broadcast
                            // arrives.
                            ShowDialog.showProgressDialog(this);


                            // The public-dir destination below, the file folder plus title,
                            // resolves to the same path the folder scan checks, so a later tap
                            // finds the finished download and opens it directly.
                            DownloadManager.Request request1 = new DownloadManager.Request(Uri.parse(url));
                            //是否在系统下载列表中显示
                            request1.setVisibleInDownloadsUi(false);

                            request1.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                            //通知栏上面的说明
                            request1.setDescription("惠视界");
                            //通知栏上面的标题
                            request1.setTitle(title);
                            //指定下载后的文件路径
                            request1.setDestinationInExternalPublicDir(file, title);
                            //获取系统服务
                            manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            //开始下载， 返回唯一下载id标志
                            downloadId = manager.enqueue(request1);
                        }
                    } else {
                        // With show=false, nothing is downloaded; the remote URL is handed to any
                        // app that can view video.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "video/*");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "请先解锁", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_document_unlock:
                // unlockDocument runs only after the user confirms in this dialog.
                final CommonDialog dialog = new CommonDialog(this, "您确定要解锁该文件吗？");
                dialog.setSureListener(new CommonDialog.SureListener() {
                    @Override
                    public void onSure(String message) {
                        unlockDocument();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup and result handling as the back button in onClick.
        if(manager!=null){
            manager.remove(downloadId);
        }

        if (isLockStateChanged) {
            Intent intent = new Intent();
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(1234, intent);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Posts the document id and fills every detail view from the response, then stores the bean.
     * Both failure callbacks only dismiss the dialog and toast, leaving bean null.
     */
    private void getDetail() {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("studyId", getIntent().getStringExtra("id"));
        if (!StringUtils.isEmpty(getIntent().getStringExtra(TYPE))) {
            params.put("type", "1");
        }

        HttpUtil.post(Http.GET_DOCUMENT_DETAIL, params, DocumentBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String url) {
                DocumentBean bean = (DocumentBean) o;

                if (!StringUtils.isEmpty(getIntent().getStringExtra(TYPE))) {
                    bean.getStudyInfoManage().setLockFlag("1");
                }
                DocumentDetailBean detail = bean.getStudyInfoManage();

                // If the caller passed its known lockFlag and the server's differs, for example
                // "0" against "1", the list row is stale and must be refreshed on exit.
                if (getIntent().hasExtra("lockFlag")) {
                    if (!getIntent().getStringExtra("lockFlag").equals(detail.getLockFlag())) {
                        isLockStateChanged = true;
                    }
                }

                ImageUtil.loadGlideImage(DocumentIntroductionActivity.this, detail.getLogoPath(), imageView);
                // With no price or a price of "0", both point views are hidden. If unlocked, only
                // the unlock text is hidden, and INVISIBLE keeps its space. Otherwise it shows the
                // price and the unlock action.
                if (TextUtils.isEmpty(detail.getStudyPoint()) || TextUtils.equals(detail.getStudyPoint(), "0")) {
                    integralTextView.setVisibility(View.GONE);
                    unlockTextView.setVisibility(View.GONE);
                } else if (detail.getLockFlag().equals("1")) {
                    unlockTextView.setVisibility(View.INVISIBLE);
                } else {
                    unlockTextView.setVisibility(View.VISIBLE);
                    integralTextView.setText("您需要支付" + detail.getStudyPoint() + "积分解锁");
                    unlockTextView.setText("解锁");
                }

                titleTextView.setText(detail.getStudyName());
                pageTextView.setText(detail.getTimePage());
                timeTextView.setText(detail.getCreateDate());
                numberTextView.setText(detail.getReadCount() + "人学习过");
                introductionTextView.setText(detail.getComment());
                // The loaded state uses star drawables, while toggleCollection switches to heart
                // drawables.
                if (bean.getIsCollect().equals("0")) {
                    // 未收藏
                    collectCheckBox.setImageResource(R.drawable.star_uncollected);

                } else {
                    // 已收藏
                    collectCheckBox.setImageResource(R.drawable.star_collected);

                }
                // Stored only after the views are filled, so clicks during loading still see the
                // previous value.
                DocumentIntroductionActivity.this.bean = bean;
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(DocumentIntroductionActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(DocumentIntroductionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Reports the document as 100% done for the caller's "type" and "rid". Its results are
     * ignored, and the receiver calls it only when both extras exist.
     */
    private void updateProgress() {
        AjaxParams params = Http.getParams();
        params.put("pid", getIntent().getStringExtra("id"));
        params.put("progress", "100");
        params.put("type", getIntent().getStringExtra("type"));
        params.put("rid", getIntent().getStringExtra("rid"));
        HttpUtil.post(Http.UPDATE_PROGRESS, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String url) {

            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 收藏状态改变
     *
     * @param isCollected 当前收藏状态
     */
    private void toggleCollection(final boolean isCollected) {
        // Only the request parameters differ. Uncollecting sends "pids", while collecting sends
        // "pid" with type 2. On success the local isCollect flips so the next tap goes the other
        // way; on failure nothing changes.
        ShowDialog.showProgressDialog(this);
        String url;
        AjaxParams params = Http.getParams();
        if (isCollected) {
            url = Http.UNCOLLECT_URL;
            params.put("pids", bean.getStudyInfoManage().getStudyId());
        } else {
            url = Http.COLLECT_URL;
            params.put("pid", bean.getStudyInfoManage().getStudyId());
            params.put("type", "2");
        }
        HttpUtil.post(url, params, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String url) {
                ShowDialog.cancelProgressDialog();
                if (!isCollected) {
                    collectCheckBox.setImageResource(R.drawable.heart_collected);
                    bean.setIsCollect("1");
                } else {
                    collectCheckBox.setImageResource(R.drawable.heart_uncollected);
                    bean.setIsCollect("0");
                }
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(DocumentIntroductionActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Latest server response; null until getDetail succeeds. unlockDocument and toggleCollection
     * update it in place.
     */
    private DocumentBean bean;

    /**
     * 添加足迹
     */
    private void addToMyFootprint() {
        // Records a footprint with type 2 each time a logged-in user taps read, before the lock is
        // checked. The outcome is ignored.
        AjaxParams params = Http.getParams();
        params.put("pid", getIntent().getStringExtra("id"));
        params.put("type", "2");

        HttpUtil.post(Http.ADD_TO_MY_FOOTPRINT, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String url) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Set by a lockFlag mismatch in getDetail or by a successful unlock, and read only on the two
     * exit paths.
     */
    private boolean isLockStateChanged = false;

    /**
     * 解锁
     */
    private void unlockDocument() {
        // On success lockFlag is set to "1" locally, so the read button works without reloading
        // the details.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("studyId", getIntent().getStringExtra("id"));

        HttpUtil.post(Http.UNLOCK_DOCUMENT, params, null, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String url) {
                bean.getStudyInfoManage().setLockFlag("1");
                isLockStateChanged = true;
                Toast.makeText(DocumentIntroductionActivity.this, "解锁成功", Toast.LENGTH_SHORT).show();
                integralTextView.setVisibility(View.GONE);
                unlockTextView.setVisibility(View.GONE);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(DocumentIntroductionActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(DocumentIntroductionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Registered in initLogic and unregistered in onDestroy, so it only listens while this
     * activity exists.
     */
    BroadcastReceiver receiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
               ShowDialog.cancelProgressDialog();
               // autoOpen is set only by the read button. Only a successful completion of the
               // download enqueued here opens the file named by the button tag.
               if (autoOpen && manager != null
                       && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId
                       && isDownloadSuccessful()) {
                   if (getIntent().hasExtra("type") && getIntent().hasExtra("rid")) {
                       // 打开前先上报进度
                       updateProgress();
                   }
                   // The tag was set before the download was enqueued. The title is the text after
                   // the last '/': ".../Download/42/Guide.pdf" gives "Guide.pdf".
                   String tag = readButton.getTag().toString();

                   startActivity(new Intent(DocumentIntroductionActivity.this, P5WebActivity.class)
                           .putExtra(ID, getIntent().getStringExtra("id"))
                           .putExtra(INTENT_KEY_TYPE_URL, tag)
                           .putExtra(INTENT_KEY_TYPE_TITLE, tag.substring(tag.lastIndexOf("/") + 1, tag.length()))
                   );
               }
            }
        }
    };

    /**
     * Looks up downloadId. It returns false when the cursor is null, when no row exists (for
     * example after a remove), or when the status is anything but STATUS_SUCCESSFUL. The cursor is
     * closed in every case.
     */
    private boolean isDownloadSuccessful() {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    /**
     * A record of type "3" with this document id and an empty play position is stored on every
     * destroy, but sent only when a topic id is present.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Application.saveBean = new SaveBean("3", getIntent().getStringExtra("id"), "");
        if (Application.save_topic_id != null && !Application.save_topic_id.isEmpty()) {
            update();
        }

        // Pairs with the registerReceiver call in initLogic.
        unregisterReceiver(receiver);
    }

    /**
     * Sends the topic, the user and the fields of Application.saveBean as they are when the
     * request is built. On success it clears saveBean and broadcasts "refresh_topic" both locally
     * and app-wide.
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
                .execute(new JsonCallback<SimpleResponse>() {
                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        Application.saveBean = null;
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "refresh_topic");
                        LocalBroadcastManager.getInstance(DocumentIntroductionActivity.this).sendBroadcast(intent);
                        sendBroadcast(intent);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // When the whole app has gone to the background, a logged-in user gets an exit record
        // ("1") and the app is marked inactive. onRestart undoes this with a login record ("0").
        if (Application.isAppRunningBackground()) {  // 处于后台
            if (Application.isLogined) {
                Application.insertLoginRecord("1");  // 退出
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        if (!Constant.isActive()) {  // 从后台返回
            if (Application.isLogined) {
                Application.insertLoginRecord("0");  // 登录
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
