/*
 * Connects ResetPassword's two password fields and OK button to views in its layout, and sends OK
 * taps to the activity's onClick(). unbind nulls those fields, detaches the listener and clears
 * the target, and it may be called only once.
 */
package com.garteno.alphay.activity.p4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class ResetPassword_ViewBinding<T extends ResetPassword> implements Unbinder {
  protected T target;

  private View btnOkView;

  /**
   * Every lookup is required, so a missing or wrongly typed view throws here with the field name
   * in the message.
   */
  public ResetPassword_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_pwd1, "field 'editPwd1'", EditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'editPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The argument-free onClick is called, so the clicked view is not passed to the activity.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPwd1 = null;
    target.editPwd2 = null;
    target.btnOk = null;

    // Detaching the listener stops the view from holding the activity through the anonymous class.
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
