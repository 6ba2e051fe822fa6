/*
 * Lays out an hour wheel and a minute wheel side by side, each followed by a unit label. The time
 * is read and set through each wheel's current item. Both wheels start at 0, so an item index
 * equals the hour or minute value.
 */
package com.garteno.alphay.pop.util.dialogUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 时、分两个滚轮
 */
public class TimePicker extends LinearLayout {
    private WheelView hours, minutes;

    public TimePicker(Context context) {
        super(context);
        init(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        hours = addWheel(context, 23, "时");
        minutes = addWheel(context, 59, "分");
    }

    private WheelView addWheel(Context context, int max, String unit) {
        WheelView wheel = new WheelView(context);
        // Values run from 0 to max and are padded to two digits, so index 7 shows as "07".
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, 0, max, "%02d");
        adapter.setTextColor(Color.BLACK);
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(3);
        // Cyclic lets the wheel wrap from the last value back to the first, for example from 59
        // minutes to 00.
        wheel.setCyclic(true);
        wheel.setShadowColor(Color.WHITE, 0x00FFFFFF, 0x00FFFFFF);
        // Zero width with weight 1 makes the two wheels share equally the width left over after
        // the labels take theirs.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(15);
        label.setText(unit);
        LayoutParams labelLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelLP.gravity = Gravity.CENTER_VERTICAL;
        addView(label, labelLP);
        return wheel;
    }

    public int getHourOfDay() {
        return hours.getCurrentItem();
    }

    public void setHourOfDay(int hourOfDay) {
        hours.setCurrentItem(hourOfDay);
    }

    public int getMinute() {
        return minutes.getCurrentItem();
    }

    public void setMinute(int minute) {
        minutes.setCurrentItem(minute);
    }
}
