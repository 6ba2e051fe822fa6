/*
 * A confirm dialog built on the shared dg_ver_check_layout. Each constructor stores the message
 * and the optional button labels before calling init, which reads those fields to fill the views.
 * The cancel button runs the cancel listener and then dismisses the dialog. The OK button only
 * calls the sure listener, so the caller must dismiss the dialog itself. Listeners are read at
 * click time, so they can be set after construction.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garteno.alphay.R;

public class MessageDialog extends Dialog {
    private SureListener sureListener;
    private CancelListener cancelListener;
    private static final String TAG = "—————CommonDialog————";
    private TextView tv_cancel;
    private TextView tv_ok;
    private String message;
    private TextView tv_content;
    private TextView tv_title;
    /**
     * Label for the OK button. When it is null or empty, init uses the built-in default label
     * instead.
     */
    private String cofrim;
    private String cancel;

    public MessageDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        this.message = message;
        init();
    }

    public MessageDialog(Context context, String message,String cofrim) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.cofrim=cofrim;
        init();
    }
    public MessageDialog(Context context, String message,String cofrim,String cancel) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.cofrim=cofrim;
        this.cancel=cancel;
        init();
    }
    /**
     * Must run after the message and label fields are assigned. It also sets the dialog so that
     * touching outside does not close it.
     */
    private void init() {
        setContentView(R.layout.dg_ver_check_layout);
        setCanceledOnTouchOutside(false);
        tv_cancel = (TextView) findViewById(R.id.tv_dg_cancel_circle);
        tv_ok = (TextView) findViewById(R.id.tv_dg_ok_circle);
        Log.e("eeeee", "init: "+cancel );
        // Either label falls back to its default text when the value is null or empty.
        if (cofrim!=null&&!TextUtils.isEmpty(cofrim)){
            tv_ok.setText(cofrim);
        }else {
            tv_ok.setText("确定");
        }
        if (cancel!=null&&!TextUtils.isEmpty(cancel)){
            tv_cancel.setText(cancel);
        }else {
            tv_cancel.setText("取消");
        }
        tv_content = (TextView) findViewById(R.id.tv_dg_content_circle);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("提示");
        // The constructor message is parsed as HTML, so markup in it shows as formatted text.
        tv_content.setText(Html.fromHtml(message));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener!=null){
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        // Unlike cancel, this handler does not dismiss the dialog. The dialog stays open until the
        // listener or the caller closes it.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sureListener!=null){
                    sureListener.onSure();
                }
            }
        });
    }
    public interface SureListener {

        public void onSure();

    }
    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }
    /**
     * Replaces the content with plain text, skipping the HTML parsing that the constructor's
     * message gets. It does nothing while tv_content is null.
     */
    public void setMsg(String message){
        if (tv_content!=null){
            tv_content.setText(message);
        }
    }
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    public interface CancelListener {

        public void onCancel();

    }
}
