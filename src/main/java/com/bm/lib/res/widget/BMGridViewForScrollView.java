/*
 * GridView whose measured height covers every row, for use inside a scrolling parent.
 */
package com.bm.lib.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows inside a ScrollView.
 */
public class BMGridViewForScrollView extends GridView {

    public BMGridViewForScrollView(Context context) {
        super(context);
    }

    public BMGridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BMGridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its size in 30 bits, so Integer.MAX_VALUE >> 2 is the largest size it
        // allows. AT_MOST with that size lets the grid measure its full content height, and the
        // parent does the scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
