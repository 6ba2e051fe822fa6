/*
 * Wires PhoneFindActivity's annotated fields to views in the inflated layout and sends clicks on
 * both buttons to its onClick, then undoes all of it in unbind. The constructor looks up each id
 * in source and fails with the quoted field description when a view is missing or has the wrong
 * type. unbind nulls the fields and detaches the listeners, and it may run only once.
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

public class PhoneFindActivity_ViewBinding<T extends PhoneFindActivity> implements Unbinder {
    protected T target;

    /**
     * These references are kept so that unbind can still detach the listeners after the target's
     * fields have been cleared.
     */
    private View btnGetVerificationCodeView;
    private View btnNextStepView;

    public PhoneFindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        View view;
        // The button is looked up as a plain View first, because the same view is both cast into
        // the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onClick'");
        target.btnGetVerificationCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
        btnGetVerificationCodeView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not start two code requests or two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        btnNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.editName = null;
        target.btnGetVerificationCode = null;
        target.btnNextStep = null;

        btnGetVerificationCodeView.setOnClickListener(null);
        btnGetVerificationCodeView = null;
        btnNextStepView.setOnClickListener(null);
        btnNextStepView = null;

        this.target = null;
    }
}
