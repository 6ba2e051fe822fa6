/*
 * Wheel that draws list rows with two divider lines around the middle row and tracks scrolling as
 * totalScrollY pixels away from the start index positon. Dragging changes totalScrollY directly; a
 * fling schedules a LoopTimerTask every 20 ms, and a release without a fling calls smoothScroll,
 * which schedules an MTimer every 10 ms. Each new Timer cancels the last, so only one runs at a
 * time. getSelectItem derives the selection from positon and totalScrollY, wrapping in loop mode
 * and clamping otherwise.
 */
package com.garteno.alphay.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮选择控件：拖动、惯性滚动(LoopTimerTask)、停止后对齐到行(MTimer)，停下时回调LoopListener
 */
public class LoopView extends View {
    LoopListener loopListener;
    Handler handler;
    /**
     * Raw list drawn through String.valueOf; setArrayList keeps the caller's list itself, so later
     * changes to it show on the next redraw.
     */
    List arrayList = new ArrayList();
    boolean isLoop = true;
    int totalScrollY;
    /** 初始选中项 */
    int positon;
    float lineSpacingMultiplier = 2.0F;
    int maxTextHeight;
    /** 同lineSpacingMultiplier、maxTextHeight，供LoopTimerTask使用 */
    float l;
    int h;

    private final int itemsVisible = 5;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final GestureDetector gestureDetector;
    private Timer timer;
    private float previousY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                timer = new Timer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 20L);
                return true;
            }
        });
        paintOuter.setColor(0xffafafaf);
        paintCenter.setColor(0xff313131);
        paintLine.setColor(0xffc5c5c5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        // Rounds to the nearest whole row, e.g. positon 3, totalScrollY 130, row height 40: 3 +
        // round(3.25) = 6; size 5 then gives 1 when looping and 4 when not.
        int index = loopView.positon + Math.round(loopView.totalScrollY / (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
        if (loopView.isLoop) {
            // Adding size before the second modulo turns negative indexes positive, e.g. -2 with
            // size 5 gives 3.
            return (index % size + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    static void onItemScrollFinished(LoopView loopView) {
        loopView.smoothScroll();
    }

    void onSmoothScrollFinished() {
        if (loopListener != null) {
            // Does nothing without a listener; otherwise LoopRunnable is posted to run 200 ms
            // later on this view's queue.
            postDelayed(new LoopRunnable(this), 200L);
        }
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Row height is this text height times lineSpacingMultiplier; l and h are copied only
        // here, so they mirror those two values as of the last setTextSize call.
        maxTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
        l = lineSpacingMultiplier;
        h = maxTextHeight;
        requestLayout();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public void setArrayList(List<String> list) {
        arrayList = list;
        invalidate();
    }

    public void setInitPosition(int position) {
        positon = position;
        totalScrollY = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return getSelectItem(this);
    }

    private void smoothScroll() {
        // The float remainder keeps the dividend's sign, e.g. 130 % 40 = 10 and -50 % 40 = -10,
        // and the cast drops any fraction.
        int offset = (int) (totalScrollY % (lineSpacingMultiplier * maxTextHeight));
        cancelTimer();
        timer = new Timer();
        timer.schedule(new MTimer(this, offset, timer), 0L, 10L);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed height of five rows, e.g. text height 22 gives 2.0 × 22 × 5 = 220 px; width
        // follows the parent's spec.
        int height = (int) (lineSpacingMultiplier * maxTextHeight * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = lineSpacingMultiplier * maxTextHeight;
        // floor rather than a cast so negative scrolls land on the row above, e.g. -50 / 40 gives
        // change -2 and offset 30.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        // itemsVisible / 2 is integer 2, so the dividers bound the third row, two and three row
        // heights from the top.
        float firstLineY = itemHeight * (itemsVisible / 2);
        float secondLineY = firstLineY + itemHeight;
        canvas.drawLine(0, firstLineY, getWidth(), firstLineY, paintLine);
        canvas.drawLine(0, secondLineY, getWidth(), secondLineY, paintLine);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baseline = (itemHeight - fm.descent - fm.ascent) / 2;
        // Seven rows, one above and one below the five visible, so rows half scrolled in at either
        // edge are drawn too.
        for (int i = -1; i <= itemsVisible; i++) {
            int index = positon + change + i - itemsVisible / 2;
            if (isLoop) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float top = i * itemHeight - offset;
            boolean center = top + itemHeight / 2 > firstLineY && top + itemHeight / 2 < secondLineY;
            canvas.drawText(String.valueOf(arrayList.get(index)), getWidth() / 2f, top + baseline, center ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a fling is known on the same ACTION_UP that then
        // skips smoothScroll.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                previousY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers rawY and raises totalScrollY, bringing later entries
                // into the middle.
                totalScrollY += (int) (previousY - event.getRawY());
                previousY = event.getRawY();
                if (!isLoop) {
                    float itemHeight = lineSpacingMultiplier * maxTextHeight;
                    // Without looping, scroll stays between the first and last entry, e.g. positon
                    // 2, size 5, row height 40 gives -80 to 80.
                    totalScrollY = (int) Math.max(-positon * itemHeight,
                            Math.min((arrayList.size() - 1 - positon) * itemHeight, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fling) {
                    smoothScroll();
                }
                break;
        }
        return true;
    }
}
