/*
 * Binds a FeedBackRightFragment's list and refresh views to its fields by id, and clears them
 * again on unbind.
 */
package com.garteno.alphay.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedBackRightFragment_ViewBinding<T extends FeedBackRightFragment> implements Unbinder {
    protected T target;

    public FeedBackRightFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so both fields are
        // non-null afterwards.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'recyclerview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerview = null;
        target.refresh = null;

        this.target = null;
    }
}
