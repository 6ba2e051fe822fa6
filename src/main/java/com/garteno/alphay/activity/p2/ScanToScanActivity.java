/*
 * Scans a QR code with the camera and uses its text for a class sign-in. onResume starts the
 * camera through a handler message when the CAMERA permission is held, and asks for the permission
 * otherwise; onPause stops the camera. The scanner view calls getDetectRect, startScanAnimation
 * and handleResult. A scan result is posted as pid to a lookup endpoint whose reply fills a
 * confirmation dialog. Confirming posts the same pid to a sign-in endpoint, and a reply with a
 * message or a success closes the activity. isShowDialog stops further scan results from starting
 * requests while a flow is in progress.
 */
package com.garteno.alphay.activity.p2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.data.p4.SignInBean;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.MessageUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.qrcode.QRCodeScannerView;
import com.google.zxing.Result;

import net.tsz.afinal.http.AjaxParams;

public class ScanToScanActivity extends BaseActivity implements QRCodeScannerView.ResultHandler, QRCodeScannerView.QrSize, QRCodeScannerView.ScanAnimation, View.OnClickListener {
    private QRCodeScannerView qrcodeScanView;
    private TextView tv_title_name;
    private ImageView iv_scanner_line;
    private LinearLayout ll_title_back;
    public static final String TAG = "ScanToScanActivity";
    /**
     * True from the moment a scan result is sent until the lookup fails or the sign-in request
     * ends. While it is true, sendScanDataRequest ignores new results.
     */
    private boolean isShowDialog = false;

    /**
     * Message that makes mHandler call initCamera. It is sent from onResume and after the
     * permission is granted.
     */
    private static final int MSG_CAMERA_RESUME = 0x01;

    /**
     * The Handler is created without a looper argument, so it runs on the looper of the thread
     * that builds the activity. Starting the camera is queued here rather than run inside the
     * caller.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CAMERA_RESUME:
                    initCamera();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The scanner view hosts the inflated layout and becomes the content view, so the
        // findViewById calls in initView and getDetectRect find views inside it.
        qrcodeScanView = new QRCodeScannerView(this);
        qrcodeScanView.setContentView(R.layout.ac_scan_code);
        setContentView(qrcodeScanView);
    }

    @Override
    protected void initView() {
        ll_title_back = (LinearLayout) findViewById(R.id.ll_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        iv_scanner_line = (ImageView) findViewById(R.id.ocml_iv_scanner_line);
    }

    @Override
    protected void initLogic() {
        ll_title_back.setVisibility(View.VISIBLE);
        tv_title_name.setVisibility(View.VISIBLE);
        tv_title_name.setText("扫一扫");
        ll_title_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission is checked again on every resume. Without it, a request with code 0 is
        // made, and onRequestPermissionsResult starts the camera if it is granted.
        if(ContextCompat.checkSelfPermission(getApplication(),Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
            MessageUtil.sendMessage(mHandler,MSG_CAMERA_RESUME);
        }else {
            ActivityCompat.requestPermissions(ScanToScanActivity.this, new String[]{Manifest.permission.CAMERA},0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        if (requestCode == 0) {
            // If permission is denied and a rationale may be shown, a dialog offers to ask again.
            // Otherwise nothing is shown and the camera stays off.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                MessageUtil.sendMessage(mHandler,MSG_CAMERA_RESUME);
            } else {
                if(ActivityCompat.shouldShowRequestPermissionRationale(ScanToScanActivity.this,Manifest.permission.CAMERA)){
                    new AlertDialog.Builder(ScanToScanActivity.this).setMessage("请开启摄像头权限!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ActivityCompat.requestPermissions(ScanToScanActivity.this, new String[]{Manifest.permission.CAMERA},0);
                                }
                            }).setNegativeButton("Cancel", null).create().show();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause and restarted by onResume. A failure is logged
        // only when it carries a non-empty message.
        if (qrcodeScanView != null) {
            try {
                qrcodeScanView.stopCamera();
            } catch (Exception e) {
                if (!StringUtils.isEmpty(e.getMessage())) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public Rect getDetectRect() {
        View windowRl = findViewById(R.id.ocml_rl_qrcode_scan_window);
        // Top is summed over the window view, its parent and its grandparent; for example, tops of
        // 40, 100 and 0 give 140. Left uses the window view alone.
        int top = windowRl.getTop();
        View ll = (View) windowRl.getParent();
        if (ll != null) {
            top += ll.getTop();
            View mainLl = (View) ll.getParent();
            if (mainLl != null) {
                top += mainLl.getTop();
            }
        }
        int left = windowRl.getLeft();
        int width = windowRl.getWidth();
        int height = windowRl.getHeight();
        // Before layout the width or height is 0, so no rectangle is returned yet.
        if (width == 0 || height == 0) {
            return null;
        }
        Rect rect = new Rect(left, top, left + width, top + height);
        return rect;
    }

    @Override
    public void handleResult(Result result) {
        if (result != null) {
            // Result.toString() yields the decoded text, which is sent on as the pid.
            LogUtil.v(TAG, "result:" + result.toString());
            sendScanDataRequest(result.toString());
        }
    }

    @Override
    public void startScanAnimation(Rect detectRect) {
        // The animation is started only once. The line moves down from 0 by the rect height over
        // 3000 ms, and a repeat count of -1 repeats it without end.
        if (iv_scanner_line.getAnimation() == null) {
            Animation rotateAnim = new TranslateAnimation(0, 0, 0, detectRect.height());
            rotateAnim.setDuration(3000);
            rotateAnim.setRepeatCount(-1);
            iv_scanner_line.startAnimation(rotateAnim);
        }
    }

    private void initCamera() {
        // The camera starts before the callbacks are registered. Any exception thrown in this
        // block shows the permission toast instead.
        try {
            qrcodeScanView.startCamera();
            qrcodeScanView.setScanAnimation(this);
            qrcodeScanView.setQrSize(this);
            qrcodeScanView.setResultHandler(this);
            qrcodeScanView.setFlash(false);
            qrcodeScanView.setAutoFocus(true);
        }catch (Exception e){
            ToastUtil.showShort("请开启摄像头权限");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }


    /**
     * 扫描上课签到
     */
    private void sendScanDataRequest(final String scanResult) {
        // Results keep arriving while the camera runs. This guard lets only the first one through
        // until isShowDialog is cleared.
        if (isShowDialog) {
            return;
        }
        isShowDialog = true;
        AjaxParams params = Http.getParams();
        params.put("pid", scanResult);
        // The lookup reply is parsed into SignInBean and used to build the dialog text.
        HttpUtil.post(Http.SCAN_GET_SCAN_CLASS_SIGN, params, SignInBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(ScanToScanActivity.this);
            }

            @Override
            public void onSuccess(Object bean, String strJson) {
                ShowDialog.cancelProgressDialog();

                SignInBean signInBean = (SignInBean) bean;

                // The dialog text puts getSxgs, the lowercased getXybh and getUsername on separate
                // lines.
                final MessageDialog messageDialog = new MessageDialog(ScanToScanActivity.this, signInBean.getSxgs() + "\n学员编号：" + signInBean.getXybh().toLowerCase() + "\n姓名：" + signInBean.getUsername() + "\n签到成功，欢迎您！");
                messageDialog.setSureListener(new MessageDialog.SureListener() {
                    @Override
                    public void onSure() {
                        // Confirming posts the same pid to the sign-in endpoint. isShowDialog
                        // stays true meanwhile, so scans are still ignored.
                        signIn(scanResult);
                        messageDialog.dismiss();
                    }
                });
                messageDialog.show();
            }


            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
                ShowDialog.cancelProgressDialog();
                // Clearing the flag lets the next scan result start a new lookup.
                isShowDialog = false;
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
                isShowDialog = false;
            }
        });
    }

    /**
     * 签到
     */
    private void signIn(String scanResult) {
        AjaxParams params = Http.getParams();
        params.put("pid", scanResult);
        HttpUtil.post(Http.SCAN_TO_SCAN_CLASS_SIGN, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(ScanToScanActivity.this);
            }

            @Override
            public void onSuccess(Object bean, String strJson) {
                // The raw response text is shown as a toast and the activity closes.
                ToastUtil.showShort(strJson);
                ShowDialog.cancelProgressDialog();
                finish();
                isShowDialog = false;
            }


            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
                // A failure message also closes the activity.
                finish();
                ShowDialog.cancelProgressDialog();
                isShowDialog = false;
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                // A network error keeps the activity open and clears the flag, so scanning can be
                // retried.
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
                isShowDialog = false;
            }
        });
    }


    /**
     * Sets or clears only the translucent-status bit. Passing true ORs it in; passing false ANDs
     * the flags with its complement.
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


    @Override
    protected void onStop() {
        super.onStop();
        // A transition is recorded only when Application.isAppRunningBackground reports true. A
        // signed-in user gets a "1" record, and the active flag is cleared for onRestart.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("1");
                Log.e("进程","从前台返回到后台");
            }
            Constant.setIsActive(false); //记录当前已经进入后台
        }
    }

    //当舞台从后台重新回到前台时，该方法被执行
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程","BaseActivity - onResume");
        // A "0" record is written only after an onStop has cleared the active flag. Setting the
        // flag again here keeps the next restart from recording twice.
        if (!Constant.isActive()) { //若为true，则表示此前APP已进入后台，记录是从后台返回到前台
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程","从后台返回到前台");
            }
            Constant.setIsActive(true); //记录当前已经进入前台

        }
    }


}
