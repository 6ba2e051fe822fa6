/*
 * Confirmation dialog that shows a notice with cancel and ok buttons and a reason input. Ok hands
 * the reason text to the registered SureListener but leaves the dialog open. Cancel always
 * dismisses and, when isVer is set, also starts a thread that waits one second, then opens
 * IndexActivity from the given activity and finishes it. Both constructors call init, so setTitle,
 * setOkButton and setResonVisibility work straight after construction.
 */
package com.garteno.alphay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p1.IndexActivity;

/**
 * 确认加入圈子的dialog
 */
public class CommonDialog extends Dialog {
    private TextView tv_cancel, tv_ok, tv_content;
    private String notice = "";
    /**
     * Stays false unless the four-argument constructor sets it; only then is activity non-null and
     * needed.
     */
    private boolean isVer = false;
    private Activity activity;
    private static final String TAG = "\u2014\u2014\u2014\u2014\u2014CommonDialog\u2014\u2014\u2014\u2014";
    private TextView tv_title;
    private EditText et_reason;

    public CommonDialog(Context context, String notice) {
        super(context, R.style.MyDialog);
        this.notice = notice;
        // Runs after notice is stored because init copies it into tv_content.
        init();
    }

    /**
     * 加入圈子的提示，可设置是否使用点击取消进入主页
     * @param context
     * @param notice  提示内容
     * @param isVer   是否使用取消 “走主页”
     * @param activity 用于进入主页并随后关闭的 activity
     */
    public CommonDialog(Context context, String notice, boolean isVer, Activity activity) {
        super(context, R.style.MyDialog);
        this.notice = notice;
        this.isVer = isVer;
        this.activity = activity ;
        init();
    }

    private void init() {
        setContentView(R.layout.dg_sure_join_circle);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.tv_dg_cancel_circle);
        tv_ok = (TextView) findViewById(R.id.tv_dg_ok_circle);
        tv_content = (TextView) findViewById(R.id.tv_dg_content_circle);
        et_reason = (EditText) findViewById(R.id.et_reason);
        tv_content.setText(notice);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVer) {
                    goMainActivity() ;
                }
                // Dismisses at once; the navigation thread started above acts about one second
                // later.
                CommonDialog.this.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    // Sends whatever et_reason holds, even if setResonVisibility was never called;
                    // the dialog is not dismissed here, so the listener must close it.
                    sureListener.onSure(et_reason.getText().toString());
                }
            }
        });
    }


    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * Null until setSureListener is called; ok clicks do nothing in that case.
     */
    private SureListener sureListener;

    public interface SureListener{
        void onSure(String reason) ;
    }
    /**
     *  延迟进入主页
     */
    private void goMainActivity() {
        // Sleeps 1000 ms on a new thread before navigating; an interrupt is only printed, and
        // navigation still follows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity, IndexActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }).start();
    }
    public void setResonVisibility(){
        et_reason.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_reason).setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
    }

    /**
     *  设置  标题
     * @param title
     * @param color 字体颜色
     * @param dipValue 字体大小
     */
    public void setTitle(String title, int color, int dipValue) {
        tv_title.setText(title);
        tv_title.setTextColor(color);
        // dipValue goes to TextView.setTextSize(float), which treats the number as scaled-pixel
        // units.
        tv_title.setTextSize(dipValue);
    }

    /**
     *  设置 ok button
     * @param text  显示文字
     * @param color ButtonColor
     */
    public void setOkButton(String text, int color) {
        tv_ok.setText(text);
        tv_ok.setTextColor(color);
    }
}
