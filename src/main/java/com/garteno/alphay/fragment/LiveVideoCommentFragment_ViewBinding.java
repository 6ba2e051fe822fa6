/*
 * Binds and releases one view field of LiveVideoCommentFragment: the constructor looks up the
 * recyclerview id in source and stores it in mRecyclerView, and unbind clears it.
 */
package com.garteno.alphay.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class LiveVideoCommentFragment_ViewBinding<T extends LiveVideoCommentFragment> implements Unbinder {
    protected T target;

    public LiveVideoCommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
