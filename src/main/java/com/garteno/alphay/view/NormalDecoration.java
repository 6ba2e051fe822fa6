/*
 * Draws sticky group headers over a vertical RecyclerView. Subclasses name each position's group
 * through getHeaderName, and an item starts a group when its name differs from the previous
 * position's. getItemOffsets opens a header-high gap above each group start, and onDrawOver fills
 * those gaps and pins the first visible item's header at the top. With an OnDecorationHeadDraw
 * set, headers are views built per position, measured once and cached. Without one, a fixed-height
 * band with the name is painted.
 */
package com.garteno.alphay.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

/**
 * Sticky group headers for a vertical list: a header is drawn above each item whose header name
 * differs from the one before it, and the current group's header stays pinned at the top until
 * the next group pushes it up. The header is the view given by OnDecorationHeadDraw, or else the
 * name as text.
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {
    /**
     * Header height in pixels, used when no header view is supplied.
     */
    private static final int TEXT_HEADER_HEIGHT = 100;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Measured header views keyed by adapter position. They are kept until onDestory clears them,
     * so entries from before a data change remain until then.
     */
    private final SparseArray<View> headViews = new SparseArray<>();
    private OnDecorationHeadDraw headDraw;

    public NormalDecoration() {
        bgPaint.setColor(Color.parseColor("#f5f5f5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(40);
    }

    public abstract String getHeaderName(int pos);

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw headDraw) {
        this.headDraw = headDraw;
    }

    /** Drops the cached header views, to be made again for the new list. */
    public void onDestory() {
        headViews.clear();
    }

    private boolean isFirstInGroup(int pos) {
        // Names are compared with TextUtils.equals, so two null names count as the same group.
        return pos == 0 || !TextUtils.equals(getHeaderName(pos), getHeaderName(pos - 1));
    }

    /**
     * Only called when headDraw is set. The view is measured at the list's content width with free
     * height and laid out at the origin, because it is never attached and is drawn straight onto
     * the canvas.
     */
    private View getHeadView(RecyclerView parent, int pos) {
        View view = headViews.get(pos);
        if (view == null) {
            view = headDraw.getHeaderView(pos);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headViews.put(pos, view);
        }
        return view;
    }

    private int getHeaderHeight(RecyclerView parent, int pos) {
        // Without a header view, every header in the list has this same fixed height.
        return headDraw == null ? TEXT_HEADER_HEIGHT : getHeadView(parent, pos).getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Positions not yet bound to the adapter get no gap.
        if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
            outRect.top = getHeaderHeight(parent, pos);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            int headerHeight = getHeaderHeight(parent, pos);
            int bottom;
            // The first visible child always shows its group's header. The header is pinned under
            // the top padding, unless the child's own reserved gap sits lower.
            if (i == 0) {
                bottom = Math.max(parent.getPaddingTop() + headerHeight, child.getTop());
                // When the next item starts a new group, the pinned header is pushed up to end at
                // this child's bottom. For example, with padding 0, header 100 and a child from
                // -50 to 60, bottom is first max(100, -50) = 100, then 60, so the header spans -40
                // to 60.
                if (pos + 1 < itemCount && isFirstInGroup(pos + 1) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            } else if (isFirstInGroup(pos)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            drawHeader(c, parent, pos, bottom - headerHeight, bottom);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int pos, int top, int bottom) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        if (headDraw != null) {
            c.save();
            // The cached view is drawn from top at its measured height; bottom is not used in this
            // branch.
            c.translate(left, top);
            getHeadView(parent, pos).draw(c);
            c.restore();
        } else {
            c.drawRect(left, top, right, bottom, bgPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The baseline (top + bottom - ascent - descent) / 2 centres the text vertically,
            // since ascent is negative. The text starts 30 pixels in from the left padding.
            c.drawText(getHeaderName(pos), left + 30, (top + bottom - fm.ascent - fm.descent) / 2, textPaint);
        }
    }

    /**
     * Supplies the header view for an adapter position. It is asked once per position until the
     * cache is cleared.
     */
    public interface OnDecorationHeadDraw {
        View getHeaderView(int pos);
    }
}
