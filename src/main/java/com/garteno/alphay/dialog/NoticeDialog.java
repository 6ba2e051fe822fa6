/*
 * A version-update prompt on the shared dg_ver_check_layout. The constructor stores the current
 * and newest version strings before init, which writes them on two lines of the content view.
 * Cancel only dismisses the dialog. OK calls the sure listener if one is set but leaves the dialog
 * open, so closing it or starting the update is up to the listener.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garteno.alphay.R;

public class NoticeDialog extends Dialog {
    private static final String TAG = "—————CommonDialog————";
    private TextView tv_cancel;
    private TextView tv_ok;
    private SureListener sureListener;
    private String oldVer;
    private String newVer;
    private TextView tv_content;
    private TextView tv_title;

    public NoticeDialog(Context context, String oldVer,String newVer) {
        super(context, R.style.MyDialog);
        this.oldVer = oldVer;
        this.newVer = newVer;
        init();
    }

    private void init() {
        setContentView(R.layout.dg_ver_check_layout);
        tv_cancel = (TextView) findViewById(R.id.tv_dg_cancel_circle);
        tv_ok = (TextView) findViewById(R.id.tv_dg_ok_circle);
        tv_content = (TextView) findViewById(R.id.tv_dg_content_circle);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("发现新版本,是否更新");
        // A null version string appears as the text "null", because string concatenation turns
        // null into that word.
        tv_content.setText("当前版本号"+oldVer+"\n"+"最新版本号:"+newVer);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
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
        void onSure();
    }
    /**
     * The listener is read at click time, so it can be set any time before the OK button is
     * pressed.
     */
    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }
}
