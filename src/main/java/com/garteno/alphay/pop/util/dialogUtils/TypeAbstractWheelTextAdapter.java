/*
 * Supplies a fixed list of strings as wheel text; an index outside the list returns null, so the
 * wheel skips that row.
 */
package com.garteno.alphay.pop.util.dialogUtils;

import android.content.Context;

import java.util.List;

/**
 * 文字列表的滚轮数据源
 */
public class TypeAbstractWheelTextAdapter extends AbstractWheelTextAdapter {
    private final List<String> items;

    public TypeAbstractWheelTextAdapter(Context context, List<String> items) {
        super(context);
        // The list is kept rather than copied, so later changes to it appear on the next draw.
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
