/*
 * Looks up the title TextView and the WebView in the fragment's root view and assigns them to
 * LiveVideoDesFragment's fields. unbind clears both fields and drops the target, so a second
 * unbind throws.
 */
package com.garteno.alphay.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class LiveVideoDesFragment_ViewBinding<T extends LiveVideoDesFragment> implements Unbinder {
    protected T target;

    public LiveVideoDesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is of
        // another class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mWebView = null;

        this.target = null;
    }
}
