/*
 * Popup built only through its Builder that can dim the hosting activity window while shown.
 * create() copies the builder's settings into a new window; showing it with the four-argument
 * showAsDropDown sets the activity window alpha to the chosen level, and dismiss restores it to 1.
 */
package com.garteno.alphay.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗，显示时可调暗所在窗口，关闭时恢复
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    /**
     * Alpha applied to the host window on show; the default 1.0 leaves it undimmed, e.g. 0.5
     * darkens it halfway.
     */
    private float backGroundLevel = 1.0f;

    private CommonPopupWindow(Context context, View view, int width, int height) {
        // The true argument makes the popup focusable.
        super(view, width, height, true);
        this.context = context;
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to change; any other context leaves alpha
        // untouched.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    /**
     * Only this showAsDropDown overload dims; other show methods leave the host window's alpha as
     * it was.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backGroundLevel);
    }

    /**
     * Always restores full opacity, whatever level the show applied.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1.0f);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * -1 marks no animation chosen, so create leaves the platform default in place.
         */
        private int animationStyle = -1;
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow window = new CommonPopupWindow(context, view, width, height);
            window.backGroundLevel = backGroundLevel;
            if (animationStyle != -1) {
                window.setAnimationStyle(animationStyle);
            }
            // A fully transparent background, so only the content view is visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setOutsideTouchable(outsideTouchable);
            return window;
        }
    }
}
