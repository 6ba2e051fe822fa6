/*
 * Shows one dot image per page in a centered row and moves the selected look from one dot to
 * another. initIndicator must run first to build the dots, and any later call rebuilds them from
 * scratch.
 */
package com.garteno.alphay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garteno.alphay.R;

/**
 * A row of dots telling which page of a pager is shown.
 */
public class GiftIndicatorView extends LinearLayout {
    private final int dotSize;

    public GiftIndicatorView(Context context) {
        this(context, null);
    }

    public GiftIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Dots are 6 dp square, so at density 3 each is 18 px, with 9 px side margins and 18 px
        // above and below.
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    /** Makes count dots, the first one selected. */
    public void initIndicator(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            dot.setImageResource(i == 0 ? R.drawable.icon_spot_selected : R.drawable.icon_spot_unselected);
            addView(dot, lp);
        }
    }

    /** Moves the selection from the dot of startPosition to the dot of nextPosition. */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // Positions at or past the dot count are skipped, so a page index beyond the built dots
        // leaves them unchanged.
        if (startPosition < getChildCount()) {
            ((ImageView) getChildAt(startPosition)).setImageResource(R.drawable.icon_spot_unselected);
        }
        if (nextPosition < getChildCount()) {
            ((ImageView) getChildAt(nextPosition)).setImageResource(R.drawable.icon_spot_selected);
        }
    }
}
