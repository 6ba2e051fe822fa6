/*
 * Attaches the views of a YoukeInfoActivity layout to the activity's fields and routes taps on the
 * OK button to the activity's onClick. The constructor runs once, with the inflated root as
 * source. unbind reverses it by nulling every field it set and detaching the click listener, after
 * which this binding cannot be used again.
 */
package com.garteno.alphay.activity.p4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

/**
 * The type parameter lets the same binding fill the fields of any subclass of the activity.
 */
public class YoukeInfoActivity_ViewBinding<T extends YoukeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so that unbind can still remove the click listener after target.btnOk has been
   * nulled.
   */
  private View btnOkView;

  public YoukeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted field
    // name goes into the message, so a layout without one of these views fails at bind time rather
    // than on first use.
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_pwd1, "field 'editPwd1'", EditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'editPwd2'", EditText.class);
    target.editInputName = Utils.findRequiredViewAsType(source, R.id.edit_input_name, "field 'editInputName'", EditText.class);
    target.btnGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
    target.editInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_input_verification_code, "field 'editInputVerificationCode'", EditText.class);
    target.editInputInvate = Utils.findRequiredViewAsType(source, R.id.edit_input_recommend, "field 'editInputInvate'", EditText.class);
    View view;
    // Looked up as a plain View first because the same view serves both the btnOk field and the
    // click handler, and the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'mTvXy'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPwd1 = null;
    target.editPwd2 = null;
    target.editInputName = null;
    target.btnGetVerificationCode = null;
    target.editInputVerificationCode = null;
    target.editInputInvate = null;
    target.btnOk = null;
    target.mTvXy = null;
    target.mCheckBox = null;

    // Removing the listener stops the anonymous class, which captured target, from keeping the
    // activity reachable through the button.
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
