/*
 * Draws a vertical wheel of adapter texts around a selected center row and turns drags and flings
 * into item changes. Drag moves feed doScroll directly. Flings and the final snap drive a
 * Scroller, and computeScroll turns its positions into deltas for doScroll. doScroll moves
 * currentItem each time a whole item has passed, and justify animates the leftover offset to a
 * rest position. setCurrentItem and doScroll read the adapter, so one must be set before they run.
 */
package com.garteno.alphay.pop.util.dialogUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件：拖动、惯性滚动后对齐到最近一项，选中项变化时通知OnWheelChangedListener
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    /**
     * Pixel shift of the rows from their rest position. A positive value moves them down toward
     * earlier items, and doScroll keeps it below one item height.
     */
    private int scrollingOffset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int[] shadowColors = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The scroller's last y, so each computeScroll step can turn the absolute position into a
     * delta.
     */
    private int lastScrollY;
    /**
     * Set while the scroller runs a snap, so the end of that snap does not start another one.
     */
    private boolean justifying;
    private float lastTouchedY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                // The scroller runs with the sign opposite to the finger and near-unbounded
                // limits; computeScroll takes lastScrollY minus y, which turns it back into the
                // finger's direction.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                invalidate();
                return true;
            }
        });
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFD8D8D8);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter.getItemsCount();
        if (isCyclic) {
            // Wraps cyclic indexes into range, so with 24 items -1 becomes 23 and 25 becomes 1;
            // otherwise the index is clamped to the first or last item.
            index = (index % count + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners fire only on a real change, with the old and new index.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        scrollingOffset = 0;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * 上下阴影的渐变色：由边缘到中间
     */
    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    private int getItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Each row is twice the font's line height, leaving space above and below the text.
        return (int) ((fm.descent - fm.ascent) * 2);
    }

    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int itemsCount = adapter.getItemsCount();
        int offset = scrollingOffset + delta;
        // Integer division drops the partial item: height 100, offset 30 and delta 150 give offset
        // 180, count 1, one item earlier and offset 80.
        int count = offset / itemHeight;
        int pos = currentItem - count;
        if (isCyclic) {
            pos = (pos % itemsCount + itemsCount) % itemsCount;
        } else if (pos < 0) {
            // Without wrapping, the move stops at the first or last item, and count is set to the
            // items actually passed so the leftover offset matches.
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        setCurrentItem(pos);
        scrollingOffset = offset - count * itemHeight;
        // At either end of a non-cyclic list any pull beyond it is dropped, so the wheel cannot
        // drift past its first or last item.
        if (!isCyclic && ((pos == 0 && scrollingOffset > 0) || (pos == itemsCount - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    private void justify() {
        int itemHeight = getItemHeight();
        int distance = -scrollingOffset;
        // Snaps to the nearest rest: with height 100, offset 70 scrolls 30 more onto the earlier
        // item, and offset 20 scrolls back 20 onto the same item.
        if (scrollingOffset > itemHeight / 2) {
            distance = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2) {
            distance = -itemHeight - scrollingOffset;
        }
        if (distance == 0) {
            return;
        }
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, -distance, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        int delta = lastScrollY - y;
        lastScrollY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        // A finished fling is followed by a snap; a finished snap only clears the flag, which ends
        // the chain.
        if (scroller.isFinished()) {
            if (justifying) {
                justifying = false;
            } else {
                justify();
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap so the finger takes over at once.
                scroller.forceFinished(true);
                justifying = false;
                lastTouchedY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - lastTouchedY);
                if (dy != 0) {
                    doScroll(dy);
                    lastTouchedY = event.getY();
                }
                break;
        }
        // On lift, a fling found by the gesture detector runs its own scroll and snaps afterwards;
        // otherwise the wheel snaps right away.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getItemHeight() * visibleItems;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int itemHeight = getItemHeight();
        int center = getHeight() / 2;
        int width = getWidth();
        textPaint.setColor(adapter.getTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // One extra row above and below is drawn so that rows sliding in during a scroll are
        // already visible; 3 visible items draw rows -2 to 2.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = center + i * itemHeight + scrollingOffset;
            canvas.drawText(text.toString(), width / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // Two lines mark the selected band around the center, and the shadows fade from the top
        // and bottom edges toward that band.
        int top = center - itemHeight / 2;
        int bottom = center + itemHeight / 2;
        canvas.drawLine(0, top, width, top, linePaint);
        canvas.drawLine(0, bottom, width, bottom, linePaint);
        GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        topShadow.setBounds(0, 0, width, top);
        topShadow.draw(canvas);
        GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottomShadow.setBounds(0, bottom, width, getHeight());
        bottomShadow.draw(canvas);
    }
}
