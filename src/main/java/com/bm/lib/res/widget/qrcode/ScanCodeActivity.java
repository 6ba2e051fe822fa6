/*
 * Hosts a camera scanner view that reads QR_CODE and CODE_128 barcodes inside a framed window of
 * the layout. onResume starts the camera and, only if that succeeds, sends a handler message so
 * initCamera configures the view afterwards; onPause stops it again. The scanner view calls back
 * into this activity: getDetectRect supplies the scan window's rectangle, startScanAnimation
 * sweeps the scanner line over it, and handleResult receives decoded results.
 */
package com.bm.lib.res.widget.qrcode;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bm.lib.R;
import com.bm.lib.common.activity.BaseFragmentActivity;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.MessageUtil;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.res.widget.dialog.ProgressDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码控制器
 */
public class ScanCodeActivity extends BaseFragmentActivity implements QRCodeScannerView.ResultHandler,
        QRCodeScannerView.QrSize, QRCodeScannerView.ScanAnimation {

    private static final String TAG = "ScanCodeActivity";
    // 摄像头开启
    private static final int MSG_CAMERA_RESUME = 1;
    // 控件
    private ImageView iv_scanner_line;// 扫描线
    private QRCodeScannerView qrcodeScanView;// 扫描视图
    private ProgressDialog progressDialog;// 加载框

    /**
     * Receives the message sent in onResume, so the camera is configured in a later handler step
     * rather than inside onResume itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CAMERA_RESUME:
                    initCamera();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void initContentView( Bundle savedInstanceState) {
        qrcodeScanView = new QRCodeScannerView(this);
        qrcodeScanView.setContentView(R.layout.res_ac_scan_code);
        setContentView(qrcodeScanView);
    }

    @Override
    protected void initView() {
        iv_scanner_line = (ImageView) findViewById(R.id.dist_iv_scanner_line);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null view or a false return from startCamera is treated as missing camera permission:
        // the user is told and the activity closes.
        if(qrcodeScanView == null?false:qrcodeScanView.startCamera(-1)){
            MessageUtil.sendMessage(mHandler, MSG_CAMERA_RESUME);
        }else{
            ToastUtil.showShort(this, "请开启摄像头权限");
            finish();
        }
    }

    private void initCamera() {
        // Any failure while setting the size callback, result handler, flash or autofocus only
        // shows the permission toast; the activity stays open.
        try {
            qrcodeScanView.setQrSize(this);
            qrcodeScanView.setResultHandler(this);
            qrcodeScanView.setFlash(false);
            qrcodeScanView.setAutoFocus(true);
        } catch (Exception e) {
            ToastUtil.showShort(this, "请开启摄像头权限");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (qrcodeScanView != null) {
            // Exceptions from stopping the camera are only logged, so pausing always completes.
            try {
                qrcodeScanView.stopCamera();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected void initLogic() {
        setupFormats();
    }

    private void setupFormats() {
        // Only these two formats are handed to the view; if the view is null, no formats are set.
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.CODE_128);
        if (qrcodeScanView != null) {
            qrcodeScanView.setFormats(formats);
        }
    }

    @Override
    public Rect getDetectRect() {
        View qrcodeScanWindow = findViewById(R.id.dist_rl_qrcode_scan_window);
        // The parent's top offset is added to the window's top. For example, a parent top of 50
        // and a window top of 200 with height 400 give a rect from 250 to 650.
        int statusBarHeight = ((View) qrcodeScanWindow.getParent()).getTop();
        int l = qrcodeScanWindow.getLeft();
        int top = qrcodeScanWindow.getTop() + statusBarHeight;
        int width = qrcodeScanWindow.getWidth();
        int height = qrcodeScanWindow.getHeight();
        // Returns null while the window has not been measured yet (width or height is 0).
        if (width == 0 || height == 0) {
            return null;
        }

        int r = l + width;
        int b = top + height;
        Rect rect = new Rect(l, top, r, b);

        return rect;
    }

    private void setScanLineAnimation(Rect rect) {
        if (iv_scanner_line.getAnimation() == null) {
            TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0, rect.height());
            mAnimation.setDuration(3000L);
            mAnimation.setRepeatCount(-1);
            iv_scanner_line.startAnimation(mAnimation);
        }
    }

    @Override
    public void handleResult(Result result) {
        // Null results are ignored; a decoded result only shows the loading dialog.
        if(result != null){
            //success
            progressDialog.show();
        }
    }

    @Override
    public void startScanAnimation(Rect rect) {
        setScanLineAnimation(rect);
    }

}
