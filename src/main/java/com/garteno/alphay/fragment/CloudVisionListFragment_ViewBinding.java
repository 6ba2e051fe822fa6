/*
 * Binds the fragment's grid field to the pull-to-refresh grid view with id lv_grid inside the
 * source view, and unbind() later clears that field so the fragment no longer holds the view.
 */
package com.garteno.alphay.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

public class CloudVisionListFragment_ViewBinding<T extends CloudVisionListFragment> implements Unbinder {
  protected T target;

  public CloudVisionListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLvGrid = Utils.findRequiredViewAsType(source, R.id.lv_grid, "field 'mLvGrid'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvGrid = null;

    this.target = null;
  }
}
