/*
 * ListView whose measured height covers every row, for use inside a scrolling parent.
 */
package com.bm.lib.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all its rows inside a ScrollView.
 */
public class BMListViewForScrollView extends ListView {

    public BMListViewForScrollView(Context context) {
        super(context);
    }

    public BMListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BMListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its size in 30 bits, so Integer.MAX_VALUE >> 2 is the largest size it
        // allows. AT_MOST with that size makes the list report its full content height instead of
        // scrolling inside a fixed height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
