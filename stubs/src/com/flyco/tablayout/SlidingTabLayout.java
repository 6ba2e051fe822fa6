// Stand-in for FlycoTabLayout 2.x's SlidingTabLayout (com.flyco.tablayout): scrollable row of title tabs bound to a ViewPager, with an underline and red dots.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECT_COLOR = 0xFF333333;
    private static final int UNSELECT_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF2F80ED;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Nothing is checked here, unlike the library, which throws IllegalStateException when the
     * pager or its adapter is null, the titles are empty, or their count differs from the page
     * count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFF3B30);
            dot.setBackgroundDrawable(circle);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.END);
            dotParams.topMargin = (int) (8 * density);
            dotParams.rightMargin = (int) (6 * density);
            tab.addView(dot, dotParams);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentTab = vp.getCurrentItem();
        currentOffset = 0;
        updateTabSelection(currentTab);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(tab)).getChildAt(0);
    }

    public void showDot(int position) {
        ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1).setVisibility(GONE);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            getTitleView(i).setTextColor(i == position ? SELECT_COLOR : UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float inset = 15 * density;
        float bottom = tabsContainer.getBottom();
        canvas.drawRect(left + inset, bottom - 2 * density, right - inset, bottom, indicatorPaint);
    }
}
