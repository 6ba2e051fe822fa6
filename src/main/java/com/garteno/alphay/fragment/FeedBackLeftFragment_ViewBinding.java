/*
 * Looks up the feedback fragment's content field, submit button and counter text in the source
 * view when constructed, casting each one to its type. unbind() sets all three to null and drops
 * the target.
 */
package com.garteno.alphay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class FeedBackLeftFragment_ViewBinding<T extends FeedBackLeftFragment> implements Unbinder {
  protected T target;

  public FeedBackLeftFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when an id is missing or has the
    // wrong type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.btnOk = null;
    target.tvNums = null;

    this.target = null;
  }
}
