/*
 * Builds a 42-cell month grid, six weeks starting on Sunday, for the month reached by offsetting
 * the given current date. The constructor computes every cell's day number once. getView then
 * colors each cell, rings today when it is in view, and draws a dot on days set by
 * upDateMonthPoints. A local broadcast turns the today highlight off. The start and end helpers
 * expose where the month's own days sit in the grid.
 */
package com.garteno.alphay.adapter.p1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.PointColorBean;
import com.garteno.alphay.bean.p1.CalendarData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训日历月视图adapter：6行7列（周日开头），前后补上月/下月的日期，今天高亮，有培训的日期下方显示彩色圆点
 */
public class CalendarAdapter extends BaseAdapter {
    public LocalBroadcastManager localBroadcastManager;
    public BroadcastReceiver receiver;

    private Context context;
    private Resources res;
    /**
     * Always 42 entries, one per cell, so positions 0 to 41 are valid everywhere.
     */
    private List<CalendarData> days = new ArrayList<>();
    /**
     * Dot colors keyed by cell position, filled only together with the showPoint flag in
     * upDateMonthPoints.
     */
    private Map<Integer, String> pointColors = new HashMap<>();
    private int dayOfWeek; // 当月1号在第几格（0 = 周日）
    private int daysOfMonth;
    /**
     * Stays -1, matching no cell, unless the shown month is the current one.
     */
    private int currentFlag = -1; // 今天所在格
    private boolean showNowDay = true;
    private String showYear;
    private String showMonth;

    /**
     * jumpMonth/jumpYear are offsets from the current month; Calendar carries a month offset over
     * into the year.
     */
    public CalendarAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
        this.context = context;
        this.res = rs;
        Calendar c = Calendar.getInstance();
        // clear() zeros the time fields so only the set year, month and day matter.
        c.clear();
        // Converts the 1-based month_c to Calendar's 0-based month; lenient Calendar rolls
        // overflow into the year, e.g. month_c 12 with jumpMonth 1 gives January of the next year.
        c.set(year_c + jumpYear, month_c - 1 + jumpMonth, 1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        showYear = String.valueOf(year);
        showMonth = String.valueOf(month);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting one gives the cell of the 1st, e.g. 3 when
        // the month starts on a Wednesday.
        dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        daysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Stepping back one month from the 1st lands in the previous month, whose length fills the
        // leading cells.
        c.add(Calendar.MONTH, -1);
        int lastDaysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int n;
            // Worked example with dayOfWeek 3, a 31-day month and a 30-day previous month: cells 0
            // to 2 show 28, 29, 30; cells 3 to 33 show 1 to 31; cells 34 to 41 show 1 to 8 of the
            // next month.
            if (i < dayOfWeek) {
                n = lastDaysOfMonth - dayOfWeek + i + 1;
            } else if (i < dayOfWeek + daysOfMonth) {
                n = i - dayOfWeek + 1;
            } else {
                n = i - dayOfWeek - daysOfMonth + 1;
            }
            CalendarData data = new CalendarData();
            data.setNumber(String.valueOf(n));
            days.add(data);
        }
        if (year == year_c && month == month_c) {
            // Today's cell is offset from the 1st's cell, e.g. day 15 with dayOfWeek 3 lands in
            // cell 17.
            currentFlag = dayOfWeek + day_c - 1;
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setShowNowDay(false);
            }
        };
        // The receiver hides the today highlight whenever a local broadcast with this exact action
        // string arrives.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("showNowDay = false"));
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so both views are looked up on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_calendar_day);
        View point = convertView.findViewById(R.id.v_calendar_point);
        CalendarData data = days.get(position);
        tv.setText(data.getNumber());
        // Cells before the 1st and after the last day belong to neighbouring months and are drawn
        // gray.
        boolean inMonth = position >= dayOfWeek && position < dayOfWeek + daysOfMonth;
        // The today style wins over month coloring; every other path resets the background and
        // color, so recycled cells drop an old highlight.
        if (showNowDay && position == currentFlag) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(res.getColor(R.color.base_blue));
            tv.setBackground(circle);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setBackground(null);
            tv.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
        }
        if (data.isShowPoint()) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The stored color must be a string Color.parseColor accepts, or this throws.
            dot.setColor(Color.parseColor(pointColors.get(position)));
            point.setBackground(dot);
            point.setVisibility(View.VISIBLE);
        } else {
            point.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * 点击格子的日期文字（日数）
     */
    public String getDateByClickItem(int position) {
        return days.get(position).getNumber();
    }

    /**
     * 当月第一天的位置（加7，与点击判断中的偏移一致）
     */
    public int getStartPositon() {
        // For example, dayOfWeek 3 gives 10.
        return dayOfWeek + 7;
    }

    /**
     * 当月最后一天的位置（加7，与点击判断中的偏移一致）
     */
    public int getEndPosition() {
        // For example, dayOfWeek 3 with a 31-day month gives 40.
        return dayOfWeek + daysOfMonth + 7 - 1;
    }

    public String getShowYear() {
        return showYear;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowNowDay(boolean showNowDay) {
        this.showNowDay = showNowDay;
        notifyDataSetChanged();
    }

    /**
     * 按日数标出当月有培训的日期及圆点颜色
     */
    public void upDateMonthPoints(List<PointColorBean> points) {
        // Clears every flag and color first, so each call replaces the previous dots instead of
        // adding to them.
        for (CalendarData data : days) {
            data.setShowPoint(false);
        }
        pointColors.clear();
        for (PointColorBean p : points) {
            // getPos is a 1-based day of the shown month, so day 1 maps to the 1st's cell; a day
            // whose cell falls past 41 throws.
            int position = dayOfWeek + p.getPos() - 1;
            days.get(position).setShowPoint(true);
            pointColors.put(position, p.getColor());
        }
        notifyDataSetChanged();
    }
}
