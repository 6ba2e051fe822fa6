/*
 * Shows a modal notice whose title and web page depend on the type string, and makes the user tick
 * a checkbox before the OK button reports back. The constructor stores its arguments and builds
 * the view at once, so the page starts loading before show is called. The caller then attaches a
 * SureListener, which the OK handler reads only when the button is clicked.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.garteno.alphay.R;
import com.garteno.alphay.http.Http;
import com.bm.lib.common.util.ToastUtil;

public class RechargeNoticeDialog extends Dialog {
    private static final String TAG = "—————RechargeNoticeDialog————";

    private Context mContext;
    private String type,id;
    private TextView tv_title;
    private WebView mWebView;
    private Button tv_cancel;
    private Button tv_ok;
    private CheckBox mTv_check;

    private RechargeNoticeDialog.SureListener sureListener;
    private boolean checked = false;
    /**
     * type must be non-null, because init calls equals on it; id is used only when type is not
     * "1".
     */
    public RechargeNoticeDialog(Context context,String type,String id) {
        super(context, R.style.MyDialog);
        this.type = type;
        this.mContext = context;
        this.id = id;
        init();
    }

    private void init() {
        setContentView(R.layout.dg_recharge_notice);
        tv_cancel = (Button) this.findViewById(R.id.tv_dg_cancel_circle);
        tv_ok = (Button) this.findViewById(R.id.tv_dg_ok_circle);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        mWebView = (WebView) this.findViewById(R.id.webview);
        mTv_check = (CheckBox) this.findViewById(R.id.check_box);
        // The cast assumes the WebView's parent is a LinearLayout. The page height is fixed at a
        // third of the screen height, so a 1920 px screen gives 640 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        layoutParams.height = ScreenUtils.getHeight(mContext)/3;
        mWebView.setLayoutParams(layoutParams);
        // Only "1" selects the recharge notice; any other value loads the enrollment notice with
        // id appended as a query parameter.
        if (type.equals("1")){
            tv_title.setText("充值须知");
            mWebView.loadUrl(Http.RECHARGE_NOTICE_URL);
        }else {
            tv_title.setText("报名须知");
            mWebView.loadUrl(Http.ENROLL_NOTICE_URL + "?id=" + id);
            Log.e("8888", "init: "+Http.ENROLL_NOTICE_URL + "?id=" + id );
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener attached, OK does nothing, not even dismiss. With a listener,
                // an unticked box shows a toast and keeps the dialog open, so onSure only ever
                // receives true.
                if (sureListener != null){
                    if (mTv_check.isChecked()) {
                        sureListener.onSure(mTv_check.isChecked());
                        dismiss();
                    }else {
                        ToastUtil.showShort("请勾选已阅读后再试!");
                    }
                }
            }
        });

    }

    public interface SureListener {
        void onSure(boolean isChecked);
    }

    public void setSureListener(RechargeNoticeDialog.SureListener listener) {
        this.sureListener = listener;
    }

}
