/*
 * Binds ForgetPasswordActivity's name field and next-step button by id, routing button clicks
 * through a debouncing listener to the activity's no-argument onClick. unbind nulls the fields,
 * removes the listener and drops the target, so a second call throws.
 */
package com.garteno.alphay.activity.p4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Retained only so unbind can clear the listener it set.
   */
  private View viewBtnNextStep;

  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // Throws if the layout lacks this id, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.btnNextStep = null;

    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;

    this.target = null;
  }
}
