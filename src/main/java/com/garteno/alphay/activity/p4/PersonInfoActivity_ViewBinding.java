/*
 * Connects PersonInfoActivity's layout to its fields. The constructor looks up each required view
 * by ID and assigns it to the target. The OK, employee and visitor views get debounced listeners
 * that forward to target.onClick(). unbind() clears the fields, removes those listeners and drops
 * the target, and a second call throws.
 */
package com.garteno.alphay.activity.p4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener installed on this view.
   */
  private View btnOkView;

  private View tvEmployeeView;

  private View tvYoukeView;

  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the ID is missing or the view
    // has a different type.
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", EditText.class);
    target.editMemberNum = Utils.findRequiredViewAsType(source, R.id.edit_member_num, "field 'editMemberNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Quick repeat taps are dropped, which keeps one tap from sending several checkMember
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_employee, "field 'tvEmployee' and method 'onClick'");
    target.tvEmployee = Utils.castView(view, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    tvEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youke, "field 'tvYouke' and method 'onClick'");
    target.tvYouke = Utils.castView(view, R.id.tv_youke, "field 'tvYouke'", TextView.class);
    tvYoukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infoName = null;
    target.editMemberNum = null;
    target.btnOk = null;
    target.tvEmployee = null;
    target.tvYouke = null;

    // Removes each listener before dropping the reference, so no click can reach the activity
    // after unbinding.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvEmployeeView.setOnClickListener(null);
    tvEmployeeView = null;
    tvYoukeView.setOnClickListener(null);
    tvYoukeView = null;

    this.target = null;
  }
}
