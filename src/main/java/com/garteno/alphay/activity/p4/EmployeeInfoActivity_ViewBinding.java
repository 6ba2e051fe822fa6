/*
 * Connects EmployeeInfoActivity to its layout: the constructor finds each view by id in source,
 * stores it in the activity's fields, and wires the confirm button to the activity's onClick.
 * unbind undoes this by clearing the fields and the listener, and may run only once.
 */
package com.garteno.alphay.activity.p4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class EmployeeInfoActivity_ViewBinding<T extends EmployeeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewBtnOk;

  public EmployeeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout has no view with that id, naming the field in the
    // message.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener drops further clicks arriving right after one is handled, which
    // limits duplicate staff-check requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imgIvBack = Utils.findRequiredViewAsType(source, R.id.img_iv_back, "field 'imgIvBack'", ImageView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iconDel = Utils.findRequiredViewAsType(source, R.id.icon_del, "field 'iconDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.editPhone = null;
    target.btnOk = null;
    target.imgIvBack = null;
    target.iconBack = null;
    target.tvName = null;
    target.iconDel = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
