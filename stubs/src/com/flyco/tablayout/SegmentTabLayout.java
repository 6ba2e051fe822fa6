// Stand-in for FlycoTabLayout 2.x's SegmentTabLayout (com.flyco.tablayout): a rounded segmented control of title tabs.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private final float density;
    private float cornerRadius;
    private int textSelectColor = 0xFFFFFFFF;
    private int textUnselectColor = 0xFF222831;
    private int indicatorColor = 0xFF222831;
    private int dividerColor = 0xFF222831;
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 4 * density;
        setOrientation(HORIZONTAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        int padding = (int) (12 * density);
        setPadding(padding, (int) (8 * density), padding, (int) (8 * density));
    }

    public void setIndicatorCornerRadius(float dp) {
        cornerRadius = dp * density;
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        updateTabStyles();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An empty array leaves no tabs and a null one throws NullPointerException, unlike the
     * library, which throws IllegalStateException for null or empty titles.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, (int) (32 * density), 1));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    private void updateTabStyles() {
        ColorDrawable divider = new ColorDrawable(dividerColor) {
            @Override
            public int getIntrinsicWidth() {
                return (int) density;
            }
        };
        setDividerDrawable(divider);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) getChildAt(i);
            GradientDrawable bg = new GradientDrawable();
            float l = i == 0 ? cornerRadius : 0;
            float r = i == count - 1 ? cornerRadius : 0;
            bg.setCornerRadii(new float[]{l, l, r, r, r, r, l, l});
            bg.setStroke((int) density, indicatorColor);
            bg.setColor(i == currentTab ? indicatorColor : 0);
            tab.setBackgroundDrawable(bg);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
    }
}
