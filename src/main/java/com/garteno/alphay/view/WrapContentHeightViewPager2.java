/*
 * ViewPager that sizes itself to the tallest of the pages it currently holds as children. Each
 * page is measured at the given width, with the parent's height as an upper bound. The largest
 * result is then passed to ViewPager as an exact height.
 */
package com.garteno.alphay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager as tall as its tallest page.
 */
public class WrapContentHeightViewPager2 extends ViewPager {

    public WrapContentHeightViewPager2(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // UNSPECIFIED (for example, inside a scroll view) gives no size to cap with, so the
        // largest size a MeasureSpec holds is used instead.
        int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE >> 2 : MeasureSpec.getSize(heightMeasureSpec);
        // Only pages the pager has already created count; with none, the height is 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
