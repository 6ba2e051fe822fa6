/*
 * Shows a notice bean as a dialog on dg_ver_check_layout. The bean's name becomes the title and
 * its content, parsed as HTML, becomes the body. init dereferences the bean, so the constructor
 * needs a non-null one. Cancel only dismisses the dialog. OK hands the same bean to the sure
 * listener and does not close the dialog.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.HomeNoticeDataBean;

public class NoticeMessageDialog extends Dialog {
    private SureListener sureListener;
    private static final String TAG = "—————NoticeMessageDialog————";
    private TextView tv_cancel;
    private TextView tv_ok;
    private HomeNoticeDataBean data;
    private TextView tv_content;
    private TextView tv_title;
    private WebView mWebView;

    public NoticeMessageDialog(Context context, HomeNoticeDataBean data) {
        super(context, R.style.MyDialog);
        this.data = data;
        init();
    }
    private void init() {
        setContentView(R.layout.dg_ver_check_layout);
        tv_cancel = (TextView) findViewById(R.id.tv_dg_cancel_circle);
        mWebView=(WebView)findViewById(R.id.webview);
        // The cancel button is forced visible and both labels are set here, so the dialog does not
        // rely on the layout's defaults.
        tv_cancel.setVisibility(View.VISIBLE);
        tv_cancel.setText("取消");
        tv_ok = (TextView) findViewById(R.id.tv_dg_ok_circle);
        tv_ok.setText("确认");
        tv_content = (TextView) findViewById(R.id.tv_dg_content_circle);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(data.getNotice_name());
        tv_content.setText(Html.fromHtml(data.getContent()));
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
                    // The stored bean is passed back so the listener knows which notice was
                    // confirmed.
                    sureListener.onSure(data);
                }
            }
        });
    }
    public interface SureListener {

        public void onSure(HomeNoticeDataBean data);

    }
    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }
}
