/*
 * Fills CloudHomeActivity's title and back fields from a root view and clears them again. The
 * constructor binds and unbind releases, and each binding object can be unbound only once.
 */
package com.garteno.alphay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class CloudHomeActivity_ViewBinding<T extends CloudHomeActivity> implements Unbinder {
  protected T target;

  public CloudHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or one of the wrong class fails here, and the quoted field text names the
    // culprit in that error.
    target.mLlTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'mLlTitleBack'", LinearLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitleBack = null;
    target.mTvTitleName = null;

    this.target = null;
  }
}
