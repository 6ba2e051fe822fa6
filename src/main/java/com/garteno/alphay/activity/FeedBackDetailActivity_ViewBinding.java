/*
 * Fills FeedBackDetailActivity's ten bound fields from a root view and clears them again. The
 * constructor looks up each view by id and checks its class. unbind nulls those fields and its own
 * target, and each binding object can be unbound only once.
 */
package com.garteno.alphay.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class FeedBackDetailActivity_ViewBinding<T extends FeedBackDetailActivity> implements Unbinder {
  protected T target;

  public FeedBackDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another class. The quoted field text
    // names the field in that error.
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.viewFbTop = Utils.findRequiredViewAsType(source, R.id.view_fb_top, "field 'viewFbTop'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.viewFbBottom = Utils.findRequiredViewAsType(source, R.id.view_fb_bottom, "field 'viewFbBottom'", LinearLayout.class);
    target.tvBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_bottom_time, "field 'tvBottomTime'", TextView.class);
    target.tvBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the view references the activity would otherwise keep after its
    // views are gone.
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.etContent = null;
    target.btnOk = null;
    target.viewFbTop = null;
    target.recyclerview = null;
    target.viewFbBottom = null;
    target.tvBottomTime = null;
    target.tvBottomDes = null;
    target.tvNums = null;

    // Dropping target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
