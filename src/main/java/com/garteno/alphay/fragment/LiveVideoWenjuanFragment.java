/*
 * Hosts a WebView with JavaScript enabled and opens a URL supplied when the fragment is created.
 * getInstance puts the URL both in a field and in the argument Bundle. initView prefers the Bundle
 * value, which the system restores when it re-creates the fragment through the no-argument
 * constructor, leaving the field at "". The custom WebViewClient keeps link navigation inside this
 * WebView and does not load URLs containing "tel:".
 */
package com.garteno.alphay.fragment;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseNoLazyFragment;

/**
 * @desc 视频问卷
 */
public class LiveVideoWenjuanFragment extends BaseNoLazyFragment{
    WebView mWebView;
    private String url="";
    public static LiveVideoWenjuanFragment getInstance(String url) {
        LiveVideoWenjuanFragment fragment = new LiveVideoWenjuanFragment();
        fragment.url=url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_live_video_wenjuan;
    }

    @Override
    protected void initView() {
        // The view is looked up from getView(), so this relies on initView running after the
        // fragment's root view has been created.
        mWebView = (WebView) getView().findViewById(R.id.webview2);
        mWebView.setWebViewClient(baseWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        Bundle args = getArguments();
        if (args != null) {
            // The two-argument getString falls back to the current field value when the key is
            // missing.
            url = args.getString("url", url);
        }
            Log.e("qqq", "initView: "+url);
            mWebView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    public void loadUrl(String url) {
        if(mWebView!=null){
            Log.e("qqq", "loadUrl: "+url);
        }
    }
    protected WebViewClient baseWebViewClient = new WebViewClient() {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        // The method always returns true, so the WebView never navigates by itself; only the
        // explicit loadUrl calls move it. An http: or https: URL is loaded. Any other URL is
        // loaded unless it contains "tel:" anywhere. For example, "tel:123" matches neither
        // branch, so tapping it does nothing.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 电话链接不加载
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else if (url.indexOf("tel:") < 0) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // The newer error callback forwards the code, description and failing URL to the
            // four-argument overload, so errors from both callback forms end up in one place.
            onReceivedError(view, error.getErrorCode(),
                    error.getDescription().toString(), request.getUrl().toString());
        }
    };
}
