// Stand-in for EasyPopup 1.1.2 (com.zyyoona7.popup): a PopupWindow builder that inflates a layout, can dim a view while shown and forwards dismissal.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    private PopupWindow popupWindow;
    private Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ViewGroup dimView;
    private float dimValue = 0.7f;
    private boolean backgroundDimEnable;
    private int inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE;
    private int softInputMode = -1;
    private OnViewListener onViewListener;
    private boolean focusable = true;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setInputMethodMode(int mode) {
        inputMethodMode = mode;
        return this;
    }

    public EasyPopup setSoftInputMode(int mode) {
        softInputMode = mode;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        onViewListener = listener;
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public EasyPopup apply() {
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(inputMethodMode);
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (focusAndOutsideEnable) {
            popupWindow.setFocusable(focusable);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundDimEnable && dimView != null) {
                    dimView.getOverlay().clear();
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    public void showAsDropDown(View anchor) {
        // Dims only when a dim view was set; EasyPopup dims the activity's window content when the
        // background dim is on and no dim view is given.
        if (backgroundDimEnable && dimView != null) {
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimView.getOverlay().add(dim);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
