/*
 * Displays a document whose address arrives in the FILE extra, by loading it through the Google
 * Docs viewer in a WebView with JavaScript enabled. Resume and pause are passed on to the WebView,
 * and back presses walk its history before leaving the activity. The AdvancedWebView.Listener
 * callbacks hide the view while a page loads and report errors, downloads and external links as
 * toasts.
 */
package com.garteno.alphay.activity.p1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.bm.lib.common.activity.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * 通过 Google 文档查看器在 WebView 中显示传入的文件
 */
public class ShowPPTActivity extends BaseActivity implements AdvancedWebView.Listener {

    private WebView mWebView;

    /**
     * Intent extra key under which callers pass the document address.
     */
    public static final String FILE = "ShowPPTActivity.FILE";
    public static final String TAG = "ShowPPTActivity";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_web_show_ppt);
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initLogic() {
        // Intent 传入的文件地址
        String url = getIntent().getStringExtra(FILE);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // The address is appended to the viewer query string exactly as received.
        mWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it, mirroring onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Hidden while loading and shown again in onPageFinished, so a half-rendered page is never
        // visible.
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Toast.makeText(ShowPPTActivity.this, "onPageError(errorCode = " + errorCode + ",  description = " + description + ",  failingUrl = " + failingUrl + ")", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        Toast.makeText(ShowPPTActivity.this, "onDownloadRequested(url = " + url + ", " +
                " suggestedFilename = " + suggestedFilename + ", " +
                " mimeType = " + mimeType + ", " +
                " contentLength = " + contentLength + ", " +
                " contentDisposition = " + contentDisposition + ", " +
                " userAgent = " + userAgent + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        Toast.makeText(ShowPPTActivity.this, "onExternalPageRequest(url = " + url + ")", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView; only with no history left does
        // the activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
