/*
 * Connects RegisterActivity's fields to the views in its layout and routes taps on the OK button
 * to the activity's onClick(View). The constructor looks up each view by id under the given root
 * and stores it in the target's fields. unbind reverses this by nulling those fields and detaching
 * the click listener. Each binding can be unbound once; after that its target reference is null.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it stays non-null until unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The OK button kept as a plain View so unbind can remove the click listener it was given.
   */
  private View btnOkView;

  /**
   * Each required lookup throws, naming the field in its message, if the id is missing from source
   * or the view is of the wrong type, so a layout change fails here rather than later.
   */
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_pwd1, "field 'editPwd1'", EditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'editPwd2'", EditText.class);
    target.editInputName = Utils.findRequiredViewAsType(source, R.id.edit_input_name, "field 'editInputName'", EditText.class);
    target.editInputEmail = Utils.findRequiredViewAsType(source, R.id.edit_input_email, "field 'editInputEmail'", EditText.class);
    target.btnGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
    target.btnGetVerificationEmailCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_emailcode, "field 'btnGetVerificationEmailCode'", Button.class);
    target.editInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_input_verification_code, "field 'editInputVerificationCode'", EditText.class);
    target.editInputVerificationEmailCode = Utils.findRequiredViewAsType(source, R.id.edit_input_verification_emailcode, "field 'editInputVerificationEmailCode'", EditText.class);
    target.editInputInvate = Utils.findRequiredViewAsType(source, R.id.edit_input_recommend, "field 'editInputInvate'", EditText.class);
    // The OK button is looked up once and reused for the field, the listener and btnOkView, so all
    // three refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity can tell controls apart by id.
        target.onClick(v);
      }
    });
    target.mTvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'mTvXy'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPwd1 = null;
    target.editPwd2 = null;
    target.editInputName = null;
    target.editInputEmail = null;
    target.btnGetVerificationCode = null;
    target.btnGetVerificationEmailCode = null;
    target.editInputVerificationCode = null;
    target.editInputVerificationEmailCode = null;
    target.editInputInvate = null;
    target.btnOk = null;
    target.mTvXy = null;
    target.mCheckBox = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
