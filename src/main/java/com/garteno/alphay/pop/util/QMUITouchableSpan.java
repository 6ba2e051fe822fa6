/*
 * A clickable text span that passes clicks to the subclass's onSpanClick and draws its text in one
 * fixed color and background, with no underline.
 */
package com.garteno.alphay.pop.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字：自定义文字色和背景色，无下划线
 */
public abstract class QMUITouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int normalBackgroundColor;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.normalBackgroundColor = normalBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(normalTextColor);
        // bgColor is read when the text is drawn and fills the area behind this span's characters.
        ds.bgColor = normalBackgroundColor;
        ds.setUnderlineText(false);
    }
}
