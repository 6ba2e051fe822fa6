/*
 * Connects LoginActivity's layout to its fields. The constructor looks up each required view by
 * ID, casts it and assigns it to the matching package-visible field of the target. The login,
 * forget and register views also get debounced click listeners that all call target.onClick().
 * Their View references are kept so that unbind() can remove those listeners later. unbind()
 * clears every field and listener, and the binding cannot be used after that.
 */
package com.garteno.alphay.activity.p4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind(); unbind() checks this to spot a second call.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the listener that was installed here.
   */
  private View btnLoginView;

  private View tvForgetView;

  private View tvRegisterView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is missing from the layout or the view has a
    // different type. The description string names the field in that error.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on login does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only assigned and get no listener here.
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iconDel = Utils.findRequiredViewAsType(source, R.id.icon_del, "field 'iconDel'", ImageView.class);
    target.mImgIvBack = Utils.findRequiredViewAsType(source, R.id.img_iv_back, "field 'mImgIvBack'", ImageView.class);
    target.mTvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'mTvXy'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call set target to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.editPwd = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.iconBack = null;
    target.tvName = null;
    target.iconDel = null;
    target.mImgIvBack = null;
    target.mTvXy = null;
    target.mCheckBox = null;

    // Removes the listeners so the views no longer refer back to the activity through target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    this.target = null;
  }
}
