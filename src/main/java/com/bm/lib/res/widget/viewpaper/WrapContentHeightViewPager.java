/*
 * A ViewPager that sizes its height to its children instead of taking it from the parent. Each
 * child is measured at the pager's width with unspecified height, and the pager then measures
 * itself with an exact height built from those results.
 */
package com.bm.lib.res.widget.viewpaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int initWidth = 0;
        int maxChildWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, childHeightSpec);
            int h = child.getMeasuredHeight();
            if (initWidth == 0) {
                initWidth = child.getMeasuredWidth();
            }
            // The child is remeasured with the pager's width spec. The width
            // measured in this pass is what gets compared below.
            child.measure(widthMeasureSpec, childHeightSpec);
            // The last child with a positive height sets the height; children that report 0 leave
            // the earlier value.
            if (h > 0) {
                height = h;
                maxChildWidth = child.getMeasuredWidth();
            }

        }
        // When the first child is wider than the child that set the height, the height is scaled
        // to that width: height 300 at width 540 with initWidth 1080 gives radio ≈ 0.5556 and
        // height 600; with no children the height stays 0.
        if (initWidth > maxChildWidth) {
            if (maxChildWidth == 0 || height == 0) {
                height = 0;
            } else {
                float radio = (float) height / (float) maxChildWidth;
                long ratio = Math.round(initWidth * radio);
                height = (int) ratio;
            }
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
