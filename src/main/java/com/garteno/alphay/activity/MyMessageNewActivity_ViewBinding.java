/*
 * Connects MyMessageNewActivity's view fields to the views in its layout: the constructor looks up
 * each id under the given source view and stores it on the target, and unbind sets all of those
 * fields back to null. The binding holds the target until unbind, and a second unbind is rejected.
 */
package com.garteno.alphay.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The type parameter lets the binding serve MyMessageNewActivity or a subclass of it.
 */
public class MyMessageNewActivity_ViewBinding<T extends MyMessageNewActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  public MyMessageNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; the quoted field description
    // goes into the error ButterKnife raises otherwise, so a layout lacking any of these ids fails
    // at bind time.
    target.tvTitleBackText = Utils.findRequiredViewAsType(source, R.id.tv_title_back_text, "field 'tvTitleBackText'", TextView.class);
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivTitleLogo = Utils.findRequiredViewAsType(source, R.id.iv_title_logo, "field 'ivTitleLogo'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rbPlanTask = Utils.findRequiredViewAsType(source, R.id.rb_plan_task, "field 'rbPlanTask'", RadioButton.class);
    target.rbPlanGraphic = Utils.findRequiredViewAsType(source, R.id.rb_plan_graphic, "field 'rbPlanGraphic'", RadioButton.class);
    target.rgPlan = Utils.findRequiredViewAsType(source, R.id.rg_plan, "field 'rgPlan'", RadioGroup.class);
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'ivTitleImage'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.spTitleChoose = Utils.findRequiredViewAsType(source, R.id.sp_title_choose, "field 'spTitleChoose'", Spinner.class);
    target.llTitleIn = Utils.findRequiredViewAsType(source, R.id.ll_title_in, "field 'llTitleIn'", LinearLayout.class);
    target.distFlTitleFunction = Utils.findRequiredViewAsType(source, R.id.dist_fl_title_function, "field 'distFlTitleFunction'", FrameLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views, so the activity must not touch them after unbinding.
    target.tvTitleBackText = null;
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.ivTitleLogo = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.rbPlanTask = null;
    target.rbPlanGraphic = null;
    target.rgPlan = null;
    target.ivTitleImage = null;
    target.tvTitleText = null;
    target.spTitleChoose = null;
    target.llTitleIn = null;
    target.distFlTitleFunction = null;
    target.tab = null;
    target.vp = null;

    // Dropping the target marks this binding as spent.
    this.target = null;
  }
}
