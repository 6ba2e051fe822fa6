/*
 * Dialog for editing a name, phone and address. The five-argument constructor stores the values,
 * init inflates dg_edit_address and prefills the three inputs from them, and ok reads the inputs
 * back into those fields and passes them to the SureListener. The dialog closes on cancel, and on
 * ok only when a listener is set.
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
 * 修改地址的dialog
 */
public class EditAddressDialog extends Dialog {
    private TextView tv_cancel, tv_ok;
    private boolean isVer = false;
    private Activity activity;
    private static final String TAG = "\u2014\u2014\u2014\u2014\u2014CommonDialog\u2014\u2014\u2014\u2014";
    private TextView tv_title;
    private EditText et_name, et_phone, et_address;
    /**
     * Hold the prefill values and, after each ok click, the latest input text.
     */
    private String name, phone, address;

    /**
     * 输入框初始为空；传入的文字不使用
     */
    public EditAddressDialog(Context context, String notice) {
        super(context, R.style.MyDialog);
        init();
    }

    /**
     * Takes address before phone, while SureListener.onSure receives name, phone, address; mind
     * the order at call sites.
     */
    public EditAddressDialog(Context context, String name, String address, String phone, Activity activity) {
        super(context, R.style.MyDialog);
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.activity = activity;
        // Init must follow the assignments above, since it copies these fields into the inputs.
        init();
    }

    private void init() {
        setContentView(R.layout.dg_edit_address);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.tv_dg_cancel_circle);
        tv_ok = (TextView) findViewById(R.id.tv_dg_ok_circle);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);

        et_name.setText(name);
        et_phone.setText(phone);
        et_address.setText(address);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressDialog.this.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are overwritten before the listener check, so they hold the edited text
                // even when no listener is registered.
                name = et_name.getText().toString();
                phone = et_phone.getText().toString();
                address = et_address.getText().toString();
                if (sureListener != null) {

                    sureListener.onSure(name, phone, address);
                    // Dismisses only after onSure returns; with no listener the ok click leaves
                    // the dialog open.
                    EditAddressDialog.this.dismiss();
                }
            }
        });
    }


    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    private SureListener sureListener;

    public interface SureListener {
        void onSure(String name, String phone, String address);
    }

    /**
     * 延迟进入主页
     */
    private void goMainActivity() {
        // Needs activity, which only the five-argument constructor sets; waits 1000 ms on a new
        // thread, then starts IndexActivity and finishes activity.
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


    /**
     * 设置  标题
     *
     * @param title
     * @param color    字体颜色
     * @param dipValue 字体大小
     */
    public void setTitle(String title, int color, int dipValue) {
        tv_title.setText(title);
        tv_title.setTextColor(color);
        // dipValue is passed to TextView.setTextSize(float), which reads it as scaled pixels.
        tv_title.setTextSize(dipValue);
    }

    /**
     * 设置 ok button
     *
     * @param text  显示文字
     * @param color ButtonColor
     */
    public void setOkButton(String text, int color) {
        tv_ok.setText(text);
        tv_ok.setTextColor(color);
    }
}
