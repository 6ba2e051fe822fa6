/*
 * Assigns MessageFragment's five view fields from its root view by id: the pull-to-refresh list,
 * the edit icon, the select-all and delete labels, and the bottom delete bar.
 * MessageFragment.initData dereferences all of them, so binding has to happen before it. unbind
 * nulls the fields and drops the target, making a second unbind throw.
 */
package com.garteno.alphay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
    protected T target;

    public MessageFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // expected class, so a layout change surfaces at bind time rather than later.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        target.selectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'selectAllTextView'", TextView.class);
        target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteTextView'", TextView.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'bottomLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first call, so a repeated unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.iv_edit = null;
        target.selectAllTextView = null;
        target.deleteTextView = null;
        target.bottomLinearLayout = null;

        this.target = null;
    }
}
