/*
 * Runs the launch sequence: a first-run consent dialog, then a chain of server requests in which
 * each callback starts the next step. The chain fetches a base URL, then cloud access credentials,
 * then a splash image cached under the internal files directory, then the latest version, and
 * finally opens IndexActivity after a one-second delay. A newer server version shows an update
 * dialog, and accepting it downloads an APK, checks that its package name and signatures match
 * this app, and opens the installer. The isDisMiss and isPendingMain flags hold back the move to
 * the main screen while the activity is stopped and replay it in onStart.
 */
package com.garteno.alphay.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.SettingActivity;
import com.garteno.alphay.base.BaseDialog;
import com.garteno.alphay.bean.AppImageBean;
import com.garteno.alphay.bean.BaseUrl;
import com.garteno.alphay.bean.p1.AliyunBean;
import com.garteno.alphay.bean.p1.CheckVerBean;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.dialog.UpdateAppDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ApiHelper;
import com.garteno.alphay.pop.util.AsyncHandler;
import com.garteno.alphay.pop.util.PermissionUtils;
import com.garteno.alphay.pop.util.ScreenUtils;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.garteno.alphay.pop.util.Storage;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.NetUtil;
import com.bm.lib.common.util.SharePreferenceUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.db.DBOperation;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import net.tsz.afinal.http.AjaxParams;

public class StartUpAppActivity extends BaseActivity implements PermissionUtils.GrantedResultDelgate {
    /**
     * This value equals the request code handled as case 0 in onRequestPermissionsResult, where a
     * grant copies the encrypted file.
     */
    private static final int REQUEST_WRITE_STORAGE = 0;
    public static final String TAG = "StartUpAppActivity";
    /**
     * Set by contrastVerCode from the server response and read later by downloadApp, so a download
     * can only begin after a version check has filled it.
     */
    private String downloadUrl;
    private ProgressDialog mProgressDialog;
    /**
     * True between onStop and onStart; goMainActivity checks it so navigation is never started
     * while the activity is not visible.
     */
    private boolean isDisMiss = false;
    /**
     * Records that goMainActivity was called while stopped, so onStart can run it once the
     * activity is visible again.
     */
    private boolean isPendingMain = false;
    /**
     * Name of the subdirectory under getFilesDir() that holds the cached splash image; only the
     * first file listed in it is ever read or replaced.
     */
    private String InitPhoto = "InitPhoto";

    @Override
    public void onPermissionGrantedResult(boolean result) {
        // Reached from PermissionUtils with this activity as the delegate; the download starts
        // whichever result is passed.
        downloadApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 2 restarts the download whatever the result code is.
        if (requestCode == 2) {
            downloadApp();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_start_app);
        //状态栏
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
        //底部虚拟按键沉浸式
        Window window = getWindow();
        // The translucent flags are cleared first because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and
        // setNavigationBarColor only take effect on non-translucent bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.WHITE);
        // Everything after layout setup waits on the consent check, so no libraries are set up and
        // no requests are sent until the user has accepted.
        showDialog();
    }

    private void showDialog() {
        // The preference defaults to true, so a fresh install always sees the dialog, and it is
        // only written as false once the user accepts.
        boolean isFirst = (boolean) SharePreferenceUtil.get(this, "is_first", true);
        if (isFirst) {
            SpannableString spannableString = new SpannableString("您可以查看云帆网《用户协议》和《隐私协议》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n如果你同意请点击下面的按钮已接受我们的服务。");
            // The offsets are character positions in the text above: 8 to 14 covers the first
            // bracketed title including its brackets, and 15 to 21 the second, so changing the
            // wording means recomputing both ranges.
            spannableString.setSpan(new TestClickableSpan("用户协议", this), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TestClickableSpan("隐私协议", this), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            BaseDialog dialog = new BaseDialog(this, R.layout.dialog_first);
            ((TextView) dialog.getId(R.id.tv_name)).setText(spannableString);
            ((TextView) dialog.getId(R.id.tv_name)).setMovementMethod(LinkMovementMethod.getInstance());
            dialog.setDialogWidthPercentage(70);
            // Back and outside taps are disabled so the dialog can only be left through one of its
            // two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setOnClickListener(R.id.tv_no, new View.OnClickListener() { // 取消
                @Override
                public void onClick(View v) {
                    // Declining ends the whole process, and is_first stays true, so the dialog
                    // comes back on the next launch.
                    System.exit(0);
                }
            });
            dialog.setOnClickListener(R.id.tv_yes, new View.OnClickListener() {// 确认
                @Override
                public void onClick(View v) {
                    // Saved before moving on so the consent dialog is shown only until the first
                    // acceptance.
                    SharePreferenceUtil.put(StartUpAppActivity.this, "is_first", false);
                    dialog.dismiss();
                    doNext();
                }
            });
        } else {
            doNext();
        }
    }

    /**
     * Coloured clickable span for an agreement title, opening the matching page in P2WebActivity
     * with its URL and title passed as extras.
     */
    public class TestClickableSpan extends ClickableSpan {
        String label;
        Context mContext;

        public TestClickableSpan(String label, Context context) {
            this.label = label;
            mContext = context;
        }

        @Override
        public void onClick(View v) {
            // The user agreement label opens Http.URL_YHXY; any other label falls through to the
            // privacy page at Http.URL_WEB_YSZC.
            if (label == "用户协议") {
                String url = Http.URL_YHXY;
                Intent intent = new Intent(StartUpAppActivity.this, P2WebActivity.class);
                intent.putExtra("com.garteno.alphay.webview.url", url);
                intent.putExtra("com.garteno.alphay.webview.name", "云帆网用户协议");
                startActivity(intent);
            } else {
                String url = Http.URL_WEB_YSZC;
                Intent intent = new Intent(StartUpAppActivity.this, P2WebActivity.class);
                intent.putExtra("com.garteno.alphay.webview.url", url);
                intent.putExtra("com.garteno.alphay.webview.name", "云帆网隐私政策");
                startActivity(intent);
            }
        }

        //在updateDrawState方法中更改文字样式设置字体颜色
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the colour is set, so the span keeps whatever underline and other styling
            // ClickableSpan applies by default.
            ds.setColor(mContext.getResources().getColor(R.color.base_blue));
        }
    }

    /**
     * Sets up shared helpers, shows the cached or bundled splash image, then starts the request
     * chain if a network is available.
     */
    private void doNext() {

        ToastUtil.setContext(getApplicationContext());
        DBOperation.initDB(getApplicationContext(), "bm_ahkj");

        HttpUtil.setBaseClass("success", "message", "data", "yes");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //UM PUSH初始化
        Application.initUMPush();

        //获取本地启动页
        String initFile = getFilesDir().getAbsolutePath() + File.separator + InitPhoto;
        File file = new File(initFile);
        ImageView imageView = (ImageView) findViewById(R.id.iv_init);
        // Any file in the cache directory is taken as the splash image; when the directory is
        // missing, listFiles() returns null and the bundled app_start_bg drawable is shown
        // instead.
        if (file.listFiles() != null && file.listFiles().length > 0) {
            imageView.setImageURI(Uri.fromFile(file.listFiles()[0]));
        } else {
            imageView.setImageResource(R.drawable.app_start_bg);
        }
        //检查网络
        NetUtil netUtil = new NetUtil();
        // With no network only a toast is shown; no request is made and nothing here moves on to
        // the main screen.
        if (!netUtil.isNetworkConnected(this)) {
            //没有网络
            ToastUtil.show(this, getString(R.string.common_internet_message), Toast.LENGTH_SHORT);
        } else {
            //有网络
            getBaseUrl();
        }
    }

    /**
     * Asks Http.MAIN_PATH with style=1 for the API base address and saves it both in preferences
     * under BASE_URL and in Http for later requests.
     */
    private void getBaseUrl() {
        AjaxParams params = Http.getParams();
        params.put("style", "1");
        HttpUtil.post(Http.MAIN_PATH, params, BaseUrl.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result, String message) {
                BaseUrl url = (BaseUrl) result;
                if (url != null) {
                    SharedPreferencesUtil.setParam(StartUpAppActivity.this.getApplicationContext(),
                            "BASE_URL", url.getApiurl());
                    Http.setBaseUrl(url.getApiurl());
                }
                // Success, failure and network error all continue to initData, so a failed lookup
                // leaves the previously configured base URL in use.
                initData();
            }

            @Override
            public void onFailure(String message) {
                initData();
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String message) {
                initData();
            }
        });
    }

    private void initData() {
        getAliyunData();
    }

    //请求权限
    public boolean checkPermission(String permission, int requestCode) {
        // Returns true when the permission is held, or when the user has already refused request 0
        // (noAllow0 == 2) so it is not asked for again; otherwise it starts a request and returns
        // false.
        if (hasPermission(permission)) {
            //判断权限全部允许，同意读写
            return true;
        } else if ((int) SharePreferenceUtil.get(this, "noAllow0", 0) != 2) {
            requestPermission(permission, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public boolean hasPermission(String permission) {
        // When ApiHelper.preM() is true the method reports the permission as held without asking
        // the system.
        if (ApiHelper.preM()) {
            return true;
        }
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public void requestPermission(String permission, int requestCode) {
        shouldShowRequestPermissionRationale(permission);
        requestPermissions(new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //允许权限执行数据移动
        Log.e(TAG, "onRequestPermissionsResult-1:0xxx ");
        // Case 0 records a refusal in noAllow0 so checkPermission stops asking; cases 1 and 2 are
        // passed to PermissionUtils with this activity as the delegate, which leads back to
        // onPermissionGrantedResult.
        switch (requestCode) {
            case 0:
                Log.e(TAG, "onRequestPermissionsResult1:0xxx ");
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, changes nothing here.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        copyEncryptedFile();
                        Log.e(TAG, "onRequestPermissionsResult1:xxx ");
                    } else {
                        Log.e(TAG, "onRequestPermissionsResult:xxx ");
                        SharePreferenceUtil.put(StartUpAppActivity.this, "noAllow0", 2);
                    }
                }
                break;
            case 1:
                Log.e(TAG, "onRequestPermissionsResult1:3xxx ");
                PermissionUtils.handleRequestPermissionsResult(requestCode, permissions, grantResults, this, this);
                break;
            case 2:
                Log.e(TAG, "onRequestPermissionsResult1:4xxx ");
                PermissionUtils.handleRequestPermissionsResult(requestCode, permissions, grantResults, this, this);
                break;
            default:
                break;
        }
    }

    private void copyEncryptedFile() {

        // 拷贝加密过后的文件到sdcard，不能在主线程做这种动作
        AsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                // The copy only runs when the target file does not already exist, so it happens at
                // most once per storage location.
                if (!Storage.getEncryptedFile().exists()) {
                    Storage.moveEncryptedToStorage(getAssets());
                }
            }
        });
    }

    /**
     * 获取aliyun参数
     */
    private void getAliyunData() {
        // Stores the returned access key id, secret and security token in preferences; only this
        // step of the chain ends the activity on failure, because later steps have fallbacks.
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.ALIYUN_KEY_URL, params, AliyunBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result, String message) {
                AliyunBean aliyunBean = (AliyunBean) result;
                if (aliyunBean != null) {
                    SharedPreferencesUtil.setParam(StartUpAppActivity.this.getApplicationContext(),
                            "aliyun_id", aliyunBean.getAccessKeyId());
                    SharedPreferencesUtil.setParam(StartUpAppActivity.this.getApplicationContext(),
                            "aliyun_scret",
                            aliyunBean.getAccessKeySecret());
                    SharedPreferencesUtil.setParam(StartUpAppActivity.this.getApplicationContext(),
                            "aliyun_token",
                            aliyunBean.getSecurityToken());
                }
                // The splash-image step runs even when the parsed result is null, as long as the
                // request itself succeeded.
                getInitPhoto();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getApplicationContext(), "初始化错误，请重新启动程序。", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String message) {
                Toast.makeText(getApplicationContext(), "初始化错误，请重新启动程序。", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 检查版本更新
     */
    private void getVerHttp() {
        // type=1 selects the kind of version record requested; a null result, a failure or a
        // network error all go straight to the main screen.
        AjaxParams params = Http.getParams();
        params.put("type", "1");
        HttpUtil.post(Http.NEW_VER_DOWNLOAD_PATH, params,
                CheckVerBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(Object result, String message) {
                CheckVerBean checkVerBean = (CheckVerBean) result;
                if (checkVerBean != null) {
                    contrastVerCode(checkVerBean);
                } else {
                    goMainActivity();
                }
            }

            @Override
            public void onFailure(String message) {
                goMainActivity();
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String message) {
                goMainActivity();
            }
        });
    }

    /**
     * 对比服务器版本号和当前版本号
     */
    private void contrastVerCode(CheckVerBean data) {
        final String verCode = data.getVerCode();
        final String downLoadPath = data.getDownLoadPath();
        // Stored in the field before the checks below, because downloadApp reads the address from
        // downloadUrl rather than from the path passed to goToDownLoad.
        downloadUrl = downLoadPath;
        if (StringUtils.isEmpty(verCode)) {
            Log.e("版本号获取", "失败");
            goMainActivity();
            return;
        }
        if (StringUtils.isEmpty(downLoadPath)) {
            Log.e("下载路径获取", "失败");
            goMainActivity();
            return;
        }
        // An empty local versionName (see getVersion) skips the comparison and opens the main
        // screen.
        String vCode = getVersion();
        if (StringUtils.isEmpty(vCode)) {
            goMainActivity();
            return;
        }
        // Both versions are split on literal dots and compared part by part, with
        // SettingActivity.verPart reading each of the first three parts.
        String[] serverParts = verCode.split("\\.");
        String[] codes = vCode.split("\\.");
        int code1 = SettingActivity.verPart(codes, 0);
        int code2 = SettingActivity.verPart(codes, 1);
        int code3 = SettingActivity.verPart(codes, 2);
        int version1 = SettingActivity.verPart(serverParts, 0);
        int version2 = SettingActivity.verPart(serverParts, 1);
        int version3 = SettingActivity.verPart(serverParts, 2);
        // 创建对话框
        final UpdateAppDialog commonDialog = new UpdateAppDialog(this, "发现新版本，是否更新", true, this);
        //点击外侧，不能取消该对话框
        commonDialog.setCanceledOnTouchOutside(false);
        // 比较版本，如果不相同，就更新
        if (version1 > code1) {
            commonDialog.setSureListener(new CommonDialog.SureListener() {
                @Override
                public void onSure(String flag) {
                    Log.e("qqq", "onSure: " + downLoadPath);
                    goToDownLoad(downLoadPath);
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        } else if (version1 >= code1 && version2 > code2) {
            commonDialog.setSureListener(new CommonDialog.SureListener() {
                @Override
                public void onSure(String flag) {
                    Log.e("qqq2", "onSure: " + downLoadPath);
                    goToDownLoad(downLoadPath);
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        } else if (version1 >= code1 && version2 >= code2 && version3 > code3) {
            commonDialog.setSureListener(new CommonDialog.SureListener() {
                @Override
                public void onSure(String flag) {
                    Log.e("qqq3", "onSure: " + downLoadPath);
                    goToDownLoad(downLoadPath);
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        } else {
            goMainActivity();
        }
    }

    /**
     * Requests the splash image for this screen, sending chicun as width*height (for example
     * 1080*2340), and downloads it only when its file name differs from the cached one.
     */
    private void getInitPhoto() {
        AjaxParams params = Http.getParams();
        params.put("leix", "2");
        params.put("chicun", ScreenUtils.getScreenWidth(StartUpAppActivity.this) + "*" + ScreenUtils
                .getTotalScreenHeight(StartUpAppActivity.this));
        HttpUtil.post(Http.getappImageAjaxPage, params, AppImageBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result, String message) {
                AppImageBean appImageBean = (AppImageBean) result;
                if (appImageBean != null && !TextUtils.isEmpty(appImageBean.getWebImgUrl())) {
                    String newName = appImageBean.getWebImgUrl();
                    // 地址不带查询参数时取到末尾
                    int nameEnd = newName.indexOf("?");
                    if (nameEnd < 0) {
                        nameEnd = newName.length();
                    }
                    newName = newName.substring(newName.lastIndexOf("/") + 1, nameEnd);
                    System.out.print("最新的图片地址:" + appImageBean.getWebImgUrl());
                    //读取现有文件 是否有文件
                    String filePath = StartUpAppActivity.this.getFilesDir().getAbsolutePath() + File
                            .separator + InitPhoto;
                    File file = new File(filePath);
                    if (!file.exists()) {
                        //创建目录
                        file.mkdirs();
                    }
                    //下载该文件，删除原文件
                    if (file.listFiles().length == 0) {
                        downInitImage(filePath + File.separator + newName, appImageBean.getWebImgUrl());
                    } else {
                        File[] files = file.listFiles();
                        File oldFile = files[0];
                        String oldName = oldFile.getName();
                        if (oldName.equals(newName)) {
                            // An unchanged name means the cached image is current, so the chain
                            // moves straight on to the version check.
                            getVerHttp();
                        } else {
                            downInitImage(filePath + File.separator + newName, appImageBean.getWebImgUrl());
                            // The old file is deleted as soon as the background download has been
                            // started, so the directory can be empty until onPostExecute writes
                            // the new file.
                            oldFile.delete();
                        }
                    }
                } else {
                    getVerHttp();
                }
            }

            @Override
            public void onFailure(String message) {
                getVerHttp();
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String message) {
                getVerHttp();
            }
        });
    }

    private void downInitImage(String filePath, String path) {
        // Argument order matters: the target file path is first and the image URL second, matching
        // params[0] and params[1] in doInBackground.
        new DownloadImageTask().execute(filePath, path);
    }

    /**
     * 下载启动页
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Target file path, saved in doInBackground so onPostExecute knows where to write the
         * decoded image.
         */
        String name;

        @Override
        protected Bitmap doInBackground(String... params) {
            name = params[0];
            // Network access and decoding run on the background thread; the returned Bitmap is
            // null if either fails.
            return GetImageInputStream(params[1]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(name);
                // The image is saved as JPEG at quality 100 whatever its source format, under the
                // file name taken from its URL.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
            } finally {
                // The finally block makes the version check run whether or not the image was
                // written, so the startup chain always continues from here.
                getVerHttp();
            }
        }
    }

    /**
     * 下载启动页
     */
    public Bitmap GetImageInputStream(String imageurl) {
        // Opens a connection with a 6000 ms connect timeout and no caching and decodes the stream
        // into a Bitmap; any exception is printed and null is returned.
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void goToDownLoad(String downLoadPath) {
        // Downloads at once when every required permission is held; otherwise asks for them
        // through PermissionUtils, whose result comes back through onRequestPermissionsResult and
        // onPermissionGrantedResult.
        if (PermissionUtils.hasRequiredPermissions(this, getRequiredPermissions(true))) {
            //判断权限全部允许，同意读写
            downloadApp();
        } else {
            PermissionUtils.requestRequiredPermissions(this, getRequiredPermissions(true));
        }
    }

    private void downloadApp() {
        // A new ProgressDialog is created on each call, and its cancel listener cancels the
        // request tagged download, the same tag downFile puts on the request.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("正在下载，请稍候。。。");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                OkGo.getInstance().cancelTag("download");

            }
        });
        //设置进度条的样式
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downFile(downloadUrl);
    }

    private void downFile(String url) {
        // The APK is written to the external storage root under one fixed file name, so each
        // download overwrites the previous one.
        mProgressDialog.show();
        ((GetRequest) OkGo.get(url).tag("download"))
                .execute(new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        "Yunfan.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        mProgressDialog.dismiss();
                        File apkFile = new File(Environment.getExternalStorageDirectory(), "Yunfan.apk");
                        // An APK whose package name or signatures do not match the installed app
                        // is deleted and never handed to the installer.
                        if (!isSignedLikeThisApp(apkFile)) {
                            apkFile.delete();
                            Toast.makeText(StartUpAppActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Uri apkUri = null;
                        if (Build.VERSION.SDK_INT >= 24) {
                            apkUri = FileProvider.getUriForFile(getApplicationContext(),
                                    getApplicationContext().getPackageName() + ".Fileprovider",
                                    new File(Environment.getExternalStorageDirectory(), "Yunfan.apk"));
                        } else {
                            apkUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Yunfan.apk"));
                        }
                        // 通过Intent安装APK文件
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setAction(Intent.ACTION_VIEW);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        startActivity(install);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is scaled to the dialog's default 0 to 100
                        // range, so 0.42 shows as 42.
                        mProgressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                        mProgressDialog.dismiss();
                        // A Socket closed message is treated as the user cancelling through the
                        // dialog's cancel listener; any other error is reported as a connection
                        // failure.
                        if ("Socket closed".equals(response.getException().getMessage())) {
                            Toast.makeText(StartUpAppActivity.this, "下载已经取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(StartUpAppActivity.this, "无法连接到服务器", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Returns true only when the archive parses, has the same package name as this app, and
     * carries a non-empty signature array equal element by element and in the same order to the
     * installed one; any exception gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo archive = manager.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Both branches return the same list: read and write external storage plus permission to
     * request package installs.
     */
    protected String[] getRequiredPermissions(boolean forDownloadApp) {
        if (!forDownloadApp) {
            return new String[]{

                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES
            };
        }
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        isDisMiss = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isDisMiss = false;
        // Runs a navigation that was held back while the activity was stopped, and clears the flag
        // first so it happens only once.
        if (isPendingMain) {
            isPendingMain = false;
            goMainActivity();
        }
    }

    /**
     * 延时跳过到主页
     */
    private void goMainActivity() {
        // While stopped, the move is only recorded and is carried out later by onStart.
        if (isDisMiss) {
            isPendingMain = true;
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second pause keeps the splash screen visible before IndexActivity
                    // starts and this activity finishes.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(StartUpAppActivity.this, IndexActivity.class);
                startActivity(intent);
                finish();
            }
        }).start();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * Returns the installed versionName, or an empty string if the lookup fails, which makes
     * contrastVerCode skip the update check.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
