/*
 * Shows a title and an HTML body in a WebView. ButterKnife binds the two view fields in
 * onCreateView, and onDestroyView nulls them again. bindData only renders while both fields are
 * set, so a call before view creation or after destruction is silently dropped.
 */
package com.garteno.alphay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseNoLazyFragment;

/**
 * @desc 视频介绍
 */
public class LiveVideoDesFragment extends BaseNoLazyFragment{
    TextView mTvTitle;
    WebView mWebView;
    Unbinder unbinder;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_live_video;
    }

    @Override
    protected void initData() {

    }
    public void bindData(String title,String htmlText){
        if(mTvTitle!=null&&mWebView!=null){
            mTvTitle.setText(title);
            // With a null base URL, the HTML string is rendered as page content, decoded as UTF-8.
            mWebView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8",null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView=super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it needs the inflated root. The returned
        // Unbinder is kept so the fields can be cleared later.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mTvTitle and mWebView, which makes later bindData calls skip.
        unbinder.unbind();
    }
}
