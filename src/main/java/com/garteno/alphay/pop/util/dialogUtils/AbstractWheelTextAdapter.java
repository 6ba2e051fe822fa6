/*
 * Base data source for a wheel: subclasses give the item count and the text at an index, and the
 * wheel reads the shared text color when it draws.
 */
package com.garteno.alphay.pop.util.dialogUtils;

import android.content.Context;

/**
 * 滚轮的文字数据源
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int textColor = 0xFF585858;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public abstract int getItemsCount();

    /** 越界时返回null */
    protected abstract CharSequence getItemText(int index);
}
