/*
 * Shows a training course's details, passed in as intent extras, and lets the user download or
 * open the course material. initContentView registers a download-complete receiver, initView binds
 * the views, and initLogic reads the extras, fills the text and sets the bottom button label. The
 * label depends on whether the per-user download folder already holds a file whose name contains
 * the course title. Clicking the bottom area either opens that file through a FileProvider URI or
 * queues a DownloadManager request, and the receiver matches the returned id and relabels the
 * button. onStop and onRestart record moving to the background and back through Application and
 * Constant's active flag.
 */
package com.garteno.alphay.activity.p2;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.TeacherIntroductionActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.pop.util.StringTools;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;

import java.io.File;

public class ClassDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "ClassDetailActivity";

    /**
     * Extra keys the caller puts on the launching intent; initLogic reads each one as a String.
     * TEACHER_ID's value ends in "TEACHER", so callers must use the constant rather than spell the
     * key.
     */
    public static final String CLASS_NAME = "ClassDetailActivity.CLASS_NAME";
    public static final String TIME = "ClassDetailActivity.TIME";
    public static final String ADDRESS = "ClassDetailActivity.ADDRESS";
    public static final String TEACHER_NAME = "ClassDetailActivity.TEACHER_NAME";
    public static final String TEACHER_ID = "ClassDetailActivity.TEACHER";
    /**
     * The value under this key is the material URL; downFile takes the file extension from the
     * text after its last dot.
     */
    public static final String DOWN_FILE = "ClassDetailActivity.FILE";

    private TextView ac_class_detail_title,ac_class_detail_name,ac_class_detail_info,ac_class_detail_time,ac_class_detail_address;
    private LinearLayout backLinearLayout, ac_class_detail_bottom_down;    // 返回按钮
    private TextView titleTextView,textViewBottom;
    /**
     * Both stay empty until initLogic; an empty or null value makes the teacher link do nothing
     * and makes the download button show a toast instead.
     */
    private String teacherId = "";
    private String downFileString = "";

    /**
     * Assigned in downFile when a request is queued; the exit paths use it to remove the download
     * by id.
     */
    private DownloadManager manager;
    BroadcastReceiver receiver;
    /**
     * Id returned by enqueue; the receiver compares the broadcast's EXTRA_DOWNLOAD_ID with it, so
     * completions of other downloads are ignored.
     */
    private long downloadId = 0;
    /**
     * When true, both exit paths ask for confirmation and remove the download before finishing.
     */
    private boolean isDownloading = false;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_class_detail);
        ////////////下载完成接收事件////////////////
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the id extra yields -1, which never equals an id returned by
                // enqueue, so it is dropped.
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    /* 下载完毕后执行其他操作...*/
                    isDownloading = false;
                    Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                    // After this the next click goes to downFile, which finds the saved file by
                    // title and opens it.
                    ac_class_detail_bottom_down.setClickable(true);
                    textViewBottom.setText("打开");
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initView() {

        ac_class_detail_bottom_down = (LinearLayout) findViewById(R.id.ac_class_detail_bottom_down);
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);

        ac_class_detail_title = (TextView) findViewById(R.id.ac_class_detail_title);
        ac_class_detail_name = (TextView) findViewById(R.id.ac_class_detail_name);
        ac_class_detail_info = (TextView) findViewById(R.id.ac_class_detail_info);
        ac_class_detail_time = (TextView) findViewById(R.id.ac_class_detail_time);
        ac_class_detail_address = (TextView) findViewById(R.id.ac_class_detail_address);
        textViewBottom = (TextView) findViewById(R.id.download_tv);
    }

    @Override
    protected void initLogic() {

        backLinearLayout.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        teacherId = getIntent().getStringExtra(TEACHER_ID);
        downFileString = getIntent().getStringExtra(DOWN_FILE);
        // showPageInfo sets the title text before showBottomType runs, and it must, because the
        // folder scan matches file names against that title text.
        showPageInfo(getIntent().getStringExtra(CLASS_NAME),getIntent().getStringExtra(TIME),getIntent().getStringExtra(ADDRESS),
                getIntent().getStringExtra(TEACHER_NAME));
        showBottomType();
        titleTextView.setText("课程详情");

        backLinearLayout.setOnClickListener(this);
        ac_class_detail_bottom_down.setOnClickListener(this);
        ac_class_detail_info.setOnClickListener(this);

    }

    /**
     * The title is set as plain text; the teacher, time and place lines go through
     * StringTools.characterNoContent with a label, a value, sizes of 15 and 15, and two color
     * resources.
     */
    private void showPageInfo(String class_name, String time, String adddress, String teach_name) {
        ac_class_detail_title.setText(class_name);
        StringTools.characterNoContent("主讲人：", teach_name, 15, 15, R.color.gray_text_color,
                R.color.black_title, ac_class_detail_name, this, false);
        StringTools.characterNoContent("培训时间：", time, 15, 15, R.color.gray_text_color,
                R.color.black_title, ac_class_detail_time, this, false);
        StringTools.characterNoContent("培训地点：", adddress, 15, 15, R.color.gray_text_color,
                R.color.black_title, ac_class_detail_address, this, false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_title_back: {

                    // Leaving while a download runs needs confirmation, and confirming cancels the
                    // queued download before the screen closes.
                    if(isDownloading){
                        final CommonDialog dialog = new CommonDialog(this, "您正在下载文件，退出后将取消下载");
                        dialog.setSureListener(new CommonDialog.SureListener() {
                            @Override
                            public void onSure(String value) {
                                manager.remove(downloadId);
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }else {
                        finish();
                    }

            }
                break;
            case R.id.ac_class_detail_info: {
                Intent info = new Intent(this, TeacherIntroductionActivity.class);
                // The intent is built in every case but started only when a teacher id came in, so
                // without one the click has no effect.
                if (!StringUtils.isEmpty(teacherId)) {
                    info.putExtra("id", teacherId);
                    startActivity(info);
                }
            }
                break;
            case R.id.ac_class_detail_bottom_down: {
                if (StringUtils.isEmpty(downFileString)) {
                    ToastUtil.showShort("该课程暂未上传教材");
                } else {
                    downFile(downFileString);
                }
            }
                break;
        }

    }

    /**
     * 设置页面状态
     */
    private void setTranslucentStatus(boolean on) {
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

    /**
     * 判断展示状态
     */
    private void showBottomType() {
        // Builds the per-user folder: with storage root "/storage/emulated/0" and userId "42" it
        // is "/storage/emulated/0/Download/42", and with an empty userId it is just
        // ".../Download". downFile builds the same path, so the two must stay in step.
        String downDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePath;
        if (StringUtils.isEmpty(Constant.userId)) {
            filePath = "/Download";
        } else {
            filePath = "/Download/" + Constant.userId;
        }
        File file = new File(downDirectory + filePath);
        // The folder is created so that list() sees a directory; list() returns null when it
        // cannot read one, and the loop guard covers that.
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] filelist = file.list();
        boolean isExist = false;
        for (int i = 0; filelist != null && i < filelist.length; i++) {
            // Matching is by substring, so a title "Java" also matches "Java Basics.pdf".
            if (filelist[i].contains(ac_class_detail_title.getText().toString())) {
                isExist = true;
                break;
            }
        }
        String buttonTxt = "";
        if (isExist) {
            buttonTxt = "打开";
        } else {
            buttonTxt = "下载教材";
        }
        textViewBottom.setText(buttonTxt);
    }

    /**
     * 下载文件并命名
     */
    private void downFile(String url) {
        String downDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        //设置存储目录
        String filePath;
        if (StringUtils.isEmpty(Constant.userId)) {
            filePath = "/Download";
        } else {
            filePath = "/Download/" + Constant.userId;
        }
        File file = new File(downDirectory + filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] filelist = file.list();
        String suffix = url.substring(url.lastIndexOf("."), url.length());
        boolean isExist = false;
        for (int i = 0; filelist != null && i < filelist.length; i++) {
            if (filelist[i].contains(ac_class_detail_title.getText().toString())) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".Fileprovider", new File(downDirectory + filePath + "/" + ac_class_detail_title.getText().toString() + suffix)), "*/*");
            startActivity(intent);
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("惠视界");
            request.setTitle(suffix);
            // The directory argument is relative to the external storage root, so the file lands
            // in the same folder showBottomType scans, named so the title match finds it.
            request.setDestinationInExternalPublicDir(filePath, ac_class_detail_title.getText().toString() + suffix);
            // 获取DownloadManager
            manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // 加入下载队列
            downloadId = manager.enqueue(request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same confirmation logic as the title-bar back button.
        super.onBackPressed();
        if(isDownloading){
            final CommonDialog dialog = new CommonDialog(this, "您正在下载文件，退出后将取消下载");
            dialog.setSureListener(new CommonDialog.SureListener() {
                @Override
                public void onSure(String value) {
                    manager.remove(downloadId);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The record is written and the active flag cleared only when Application reports the
        // whole app in the background, not on every switch between screens.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("1");// 0分为开启   1为关闭
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - " + "onResume");
        // The record is written only after onStop cleared the flag, and setting it back to true
        // here keeps a later restart from writing it again.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");// 0分为开启   1为关闭
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

}
