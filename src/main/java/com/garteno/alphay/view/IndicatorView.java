/*
 * Page dots for a pager whose page numbers may run past the number of dots. Each selected page is
 * reduced modulo the dot count before the dot animation is played. setViewPager may be called
 * before setCount, because the listener reads the fields only when a page is selected.
 */
package com.garteno.alphay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Page dots that follow a (possibly endless) pager: page n lights dot n % count.
 */
public class IndicatorView extends GiftIndicatorView {
    private int count;
    private int current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resets the lit dot to 0 and rebuilds the dots for the new count.
     */
    public void setCount(int count) {
        this.count = count;
        current = 0;
        initIndicator(count);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // While there are no dots, page changes are ignored, which also avoids a modulo by
                // zero. For example, with count 4, page 9 lights dot 1.
                if (count > 0) {
                    playByStartPointToNext(current, position % count);
                    current = position % count;
                }
            }
        });
    }
}
