/*
 * RecyclerView that measures to the full height of all its rows. Turning nested scrolling off
 * leaves scrolling to the page it sits in.
 */
package com.garteno.alphay.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView laid out at its full height inside a scrolling page, with its own scrolling off.
 */
public class NoScrollRecyclerview extends RecyclerView {

    public NoScrollRecyclerview(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height is capped AT_MOST at the largest size a MeasureSpec can hold, since its top two
        // bits carry the mode. This lets every row be laid out whatever height the parent asked
        // for.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
