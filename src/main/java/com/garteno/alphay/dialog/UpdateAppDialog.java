package com.garteno.alphay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p1.IndexActivity;

/**
 * Message dialog with OK and cancel buttons that reports OK through a listener. With the
 * four-argument constructor and ver set to true, cancel also finishes the given activity before
 * dismissing. The two-argument constructor leaves activity null and ver false, so cancel only
 * dismisses.
 */
public class UpdateAppDialog extends Dialog {
	private static final String TAG = "—————CommonDialog————";
	private TextView tv_ok;
	private TextView tv_cancel;
	private TextView tv_content;
    private boolean isVer = false;
	private String notice;
	/**
	 * Typed as CommonDialog's listener, whose onSure takes a String; OK always passes an empty
	 * string.
	 */
	private CommonDialog.SureListener sureListener;
    private Activity activity;

	public UpdateAppDialog(Context context, String content) {
		super(context, R.style.MyDialog);
		this.notice = content;
		init();
	}

    public UpdateAppDialog(Context context, String content,boolean ver,Activity a) {
        super(context, R.style.MyDialog);
        this.notice = content;
        this.isVer = ver;
        this.activity = a;
        init();
    }

	private void init() {
		// Reuses the join-circle confirmation layout; the notice text fills its content view.
		setContentView(R.layout.dg_sure_join_circle);
		tv_cancel = (TextView) this.findViewById(R.id.tv_dg_cancel_circle);
		tv_ok = (TextView) this.findViewById(R.id.tv_dg_ok_circle);
		tv_content = (TextView) this.findViewById(R.id.tv_dg_content_circle);
		tv_content.setText(notice);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (isVer){
                    activity.finish();
                }
				dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK does not dismiss the dialog. The listener decides what happens next, and
				// without a listener the button does nothing.
				if (sureListener != null)
					sureListener.onSure("");
			}
		});

	}

	public interface SureListener {
        void onSure();
	}

    public void setSureListener(CommonDialog.SureListener listener) {
		this.sureListener = listener;
	}

    private void goMainActivity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(activity, IndexActivity.class);
                activity.startActivity(i);
                activity.finish();
            }
        }).start();
    }
}
