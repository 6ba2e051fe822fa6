/*
 * Adds gaps between the cells of a RecyclerView grid and draws the divider drawables into them.
 * getItemOffsets reserves the space and onDraw paints into it. Both work from the adapter
 * position, the span count and the two gaps, which come from the dividers' intrinsic sizes. Each
 * column's left and right offsets are split so that every cell in a row gives up the same total
 * width.
 */
package com.garteno.alphay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers between the cells of a grid: the horizontal divider's height is the gap between rows,
 * the vertical divider's width the gap between columns. With includeEdge the gaps go round the
 * outside of the grid too.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * True when the gaps also run round the outside of the grid, not only between cells.
     */
    private boolean includeEdge;
    private Drawable mHorizontalDivider;
    private Drawable mVerticalDivider;

    public GridItemDecoration(Context context, boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    public void setHorizontalDivider(Drawable divider) {
        mHorizontalDivider = divider;
    }

    public void setVerticalDivider(Drawable divider) {
        mVerticalDivider = divider;
    }

    /**
     * Any layout manager other than GridLayoutManager is treated as a single column.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * A missing horizontal divider gives a zero gap between rows.
     */
    private int rowGap() {
        return mHorizontalDivider == null ? 0 : mHorizontalDivider.getIntrinsicHeight();
    }

    /**
     * A missing vertical divider gives a zero gap between columns.
     */
    private int columnGap() {
        return mVerticalDivider == null ? 0 : mVerticalDivider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        int hGap = columnGap();
        int vGap = rowGap();
        if (includeEdge) {
            // With edges, each cell gives up one hGap in all, and the facing offsets of neighbours
            // add up to hGap. For example, 3 spans and hGap 30 give left/right offsets of 30/10,
            // 20/20 and 10/30, so every gap is 30 and each cell loses 40.
            outRect.left = hGap - column * hGap / spanCount;
            outRect.right = (column + 1) * hGap / spanCount;
            // Only the first row gets a top gap, while every row gets a bottom gap.
            outRect.top = position < spanCount ? vGap : 0;
            outRect.bottom = vGap;
        } else {
            // Without edges, the same 3 spans and hGap 30 give 0/20, 10/10 and 20/0. The inner
            // gaps are 30, the outer edges 0, and each cell loses 20. Multiplying before dividing
            // keeps the integer rounding consistent across columns.
            outRect.left = column * hGap / spanCount;
            outRect.right = hGap - (column + 1) * hGap / spanCount;
            // Every row except the first gets a top gap.
            outRect.top = position >= spanCount ? vGap : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int hGap = columnGap();
        int vGap = rowGap();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Fills the gap above each child below the first row, widened by hGap to the right so
            // the column gap is covered too.
            if (mHorizontalDivider != null && position >= spanCount) {
                mHorizontalDivider.setBounds(child.getLeft(), child.getTop() - vGap, child.getRight() + hGap, child.getTop());
                mHorizontalDivider.draw(c);
            }
            // Fills the column gap to the left of each child that is not in the first column.
            if (mVerticalDivider != null && position % spanCount != 0) {
                mVerticalDivider.setBounds(child.getLeft() - hGap, child.getTop(), child.getLeft(), child.getBottom());
                mVerticalDivider.draw(c);
            }
        }
    }
}
