/*
 * Binds FindTheWayActivity's two buttons by id and sends both to the same onClick, passing the
 * clicked view so the activity can branch on its id. unbind clears the button fields, the
 * listeners and then the target, so calling it again throws.
 */
package com.garteno.alphay.activity.p4;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class FindTheWayActivity_ViewBinding<T extends FindTheWayActivity> implements Unbinder {
  protected T target;

  /**
   * Both button views are held so unbind can remove their listeners.
   */
  private View viewBtnByPhone;

  private View viewBtnByEmail;

  public FindTheWayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_by_phone, "field 'btnByPhone' and method 'onClick'");
    target.btnByPhone = Utils.castView(view, R.id.btn_by_phone, "field 'btnByPhone'", Button.class);
    viewBtnByPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarding p0 is what lets the activity's switch tell the phone button from the email
        // button.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_by_email, "field 'btnByEmail' and method 'onClick'");
    target.btnByEmail = Utils.castView(view, R.id.btn_by_email, "field 'btnByEmail'", Button.class);
    viewBtnByEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnByPhone = null;
    target.btnByEmail = null;

    viewBtnByPhone.setOnClickListener(null);
    viewBtnByPhone = null;
    viewBtnByEmail.setOnClickListener(null);
    viewBtnByEmail = null;

    this.target = null;
  }
}
