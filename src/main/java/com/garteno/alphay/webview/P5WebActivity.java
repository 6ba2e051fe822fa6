/*
 * Shows a local PDF file rather than a web page, using the PDFView in its own layout, and reports
 * viewing to the server. The intent's URL extra is used as a file path, opened at page 0 with
 * swipe paging. The intent's "id" extra is posted as onLiveId with operation "0" when the screen
 * starts and "1" when it is destroyed, marking the start and end of viewing. The back button
 * finishes the activity directly instead of walking web history.
 */
package com.garteno.alphay.webview;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.entity.net.BaseNetBean;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import net.tsz.afinal.http.AjaxParams;

public class P5WebActivity extends BaseActivity {

    public static final String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
    public static final String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";
    public static final String TAG = "P1WebActivity";

    private LinearLayout ll_back;
    private TextView tv_title_name;
    /**
     * Despite the name, this holds the PDF view, not a WebView.
     */
    protected PDFView wv_webview;
    private static final String LOG_TAG = "BaseWebActivity";

    private String titleName = "";
    private String contentUrl = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_web_show_pdf);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        wv_webview = (PDFView) findViewById(R.id.pdfView);
        ll_back.setVisibility(View.VISIBLE);
        tv_title_name.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initLogic() {

        if (getIntent() != null) {
            contentUrl = getIntent().getStringExtra(INTENT_KEY_TYPE_URL);
            titleName = getIntent().getStringExtra(INTENT_KEY_TYPE_TITLE);
        }
        tv_title_name.setText(titleName);
        // This initWebView is this class's own, and it takes a file path instead of a web URL.
        initWebView(contentUrl);
        //回到上一个页面
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The start record uses operation "0"; the matching "1" is sent from onDestroy with the
        // same id.
        sendShowCommentList(getIntent().getStringExtra("id"), "0");
    }

    // 从本地文件加载PDF
    protected void initWebView(String contentUrl) {
        File pdfFile = new File(contentUrl);
        // The check only logs; loading goes ahead whether or not the file exists.
        if (pdfFile.exists()) {
            Log.e("321", "312");
        }
        // Opens the path as a local file, starting at the first page (index 0), with swipe paging
        // enabled.
        wv_webview.fromFile(new File(contentUrl))
                .defaultPage(0)
                .enableSwipe(true)
                .load();
    }

    // 沉浸式状态栏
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
    protected void onDestroy() {
        super.onDestroy();
        // The end record is still sent after super.onDestroy, because getIntent keeps returning
        // the launching intent.
        sendShowCommentList(getIntent().getStringExtra("id"), "1");
    }

    /**
     * Posts the user id from Constant together with the course id and operation. The reply is
     * parsed as BaseNetBean, but success, failure and start are all ignored and only network
     * errors are logged, so nothing on screen depends on the result.
     */
    private void sendShowCommentList(String courseId, String status) {
        AjaxParams params = new AjaxParams();
        params.put("userId", Constant.userId);
        params.put("onLiveId", courseId);
        params.put("operation", status);

        HttpUtil.post(Http.SEND_RECORD_INFO_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object o, String strJson) {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNetError(Throwable throwable, int errorNo, String strMsg) {
                Log.e("网络错误", "获取直播评论网络错误");
            }
        });

    }
}
