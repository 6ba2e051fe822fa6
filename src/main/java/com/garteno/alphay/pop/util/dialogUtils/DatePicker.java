/*
 * Shows a horizontal row of wheels for picking a date: an optional type wheel, then year, month
 * and day wheels, each followed by a label. A shared Calendar holds the chosen date. Each date
 * wheel's change listener writes its index into that Calendar, tells the registered
 * OnChangeListener, and pushes the values back onto the wheels. The getters read the Calendar
 * rather than the wheels. The chosen type is kept in a static field, so every instance shares it.
 */
package com.garteno.alphay.pop.util.dialogUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;

import java.util.Calendar;
import java.util.List;

public class DatePicker extends LinearLayout {
	public interface OnChangeListener {
		void onChange(int year, int month, int day,int week);
	}

	/**
	 * Holds the selected date, and starts at the current date. Wheel indices map to it as year −
	 * 1900, month as the 0-based Calendar.MONTH, and day − 1.
	 */
	private Calendar calendar = Calendar.getInstance();
	private WheelView months, days, years,type;
	private TextView tv_year,tv_month,tv_day;
	/**
	 * Static and set once when the class loads, so a type chosen in one picker shows in every
	 * other picker and outlives the view.
	 */
	public static String nowType = Application.typeList.get(0);
	private OnChangeListener onChangeListener;
	private OnWheelChangedListener onTypeChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			Log.d("setNowType",Application.typeList.get(newValue));
			setNowType(Application.typeList.get(newValue));
			// Only type index 1 makes the year, month and day wheels visible; any other type hides
			// them.
			if(1==newValue){
				showType(true);
			}else{
				showType(false);
			}
		}
	};
	/**
	 * Sets the year or month with the day clamped to the new month's length, so the date never
	 * rolls over into the next month, and resizes the day wheel to that length.
	 */
	private void setKeepingDay(int field, int value) {
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Moving to day 1 first stops the month or year change from rolling over. For example, Jan
		// 31 set straight to February would become early March. Here day 31 is kept, the month
		// becomes February, and then min(31, 28) = 28 gives Feb 28 in a non-leap year.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(field, value);
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				days.getContext(), 1, calendar
						.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
		numericWheelAdapter.setTextColor(Color.BLACK);
		days.setViewAdapter(numericWheelAdapter);
	}

	private OnWheelChangedListener onYearsChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The year wheel's items start at 1900, so index 123 means the year 2023.
			setKeepingDay(Calendar.YEAR, newValue + 1900);
			if (onChangeListener != null) {
				// The listener receives the 0-based month and a Calendar.DAY_OF_WEEK value (1 =
				// Sunday … 7 = Saturday).
				onChangeListener.onChange(getYear(), getMonth(), getDay(),getDayOfWeek());
			}
			// Re-applies month and day to the wheels after the year change. The day was clamped
			// above, so Feb 29 moving to a non-leap year becomes Feb 28.
			setMonth(getMonth());
			setDay(getDay());
		}
	};
	private OnWheelChangedListener onMonthsChangedListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The month wheel index is the same as the 0-based Calendar.MONTH value, so index 0 is
			// January.
			setKeepingDay(Calendar.MONTH, newValue + 1 - 1);
			if (onChangeListener != null) {
				onChangeListener.onChange(getYear(), getMonth(), getDay(),getDayOfWeek());
			}
			setMonth(getMonth());
			setDay(getDay());
		}

	};
	private OnWheelChangedListener onDaysChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The day wheel index is zero-based, so index 0 is day 1.
			calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
			if (onChangeListener != null) {
				onChangeListener.onChange(getYear(), getMonth(), getDay(),getDayOfWeek());
			}
			// Rebuilds the day adapter with the current month's length, as setKeepingDay does.
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
					days.getContext(), 1, calendar
							.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
			numericWheelAdapter.setTextColor(Color.BLACK);
			days.setViewAdapter(numericWheelAdapter);
		}
	};

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DatePicker(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The order of the addView calls sets the left-to-right order in the default horizontal
	 * LinearLayout: type, year, 年, month, 月, day, 日.
	 */
	private void init(Context context) {

		final List<String> typeSet = Application.typeList;
		// The type wheel is created and added only when the type list exists, so `type` can stay
		// null.
		if(null!=typeSet){
			type = new WheelView(context);
			final LayoutParams typeLP = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.time_picker_years_l_width), LayoutParams.WRAP_CONTENT);
			typeLP.setMargins(0,0,0,0);
			type.setLayoutParams(typeLP);
			TypeAbstractWheelTextAdapter typeSetAdapter = new TypeAbstractWheelTextAdapter(context,typeSet);
			typeSetAdapter.setTextColor(Color.BLACK);
			type.setViewAdapter(typeSetAdapter);
			type.setVisibleItems(3);
			type.addChangingListener(onTypeChangedListener);
			type.setShadowColor(Color.WHITE,0x00FFFFFF,0x00FFFFFF);
			addView(type);
		}
		years = new WheelView(context);
		final LayoutParams yearsLP = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.time_picker_years_l_width), LayoutParams.WRAP_CONTENT);
		yearsLP.setMargins(0,0,0,0);
		years.setLayoutParams(yearsLP);
 		// Years 1900 to 2100 give indices 0 to 200, which setYear and onYearsChangedListener rely
 		// on.
 		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				context, 1900, 2100);
		numericWheelAdapter1.setTextColor(Color.BLACK);
		years.setViewAdapter(numericWheelAdapter1);
		years.setVisibleItems(3);
		years.addChangingListener(onYearsChangedListener);
		years.setShadowColor(Color.WHITE,0x00FFFFFF,0x00FFFFFF);
		addView(years);
		tv_year = new TextView(context);
		final LayoutParams tv_yearLP = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tv_yearLP.setMargins(0,0,0,0);
		tv_yearLP.gravity = Gravity.CENTER_VERTICAL;
		tv_year.setLayoutParams(tv_yearLP);
		tv_year.setTextColor(Color.BLACK);
		tv_year.setText("年");
		tv_year.setTextSize(15);
		addView(tv_year,tv_yearLP);
		months = new WheelView(context);
		final LayoutParams monthsLP = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.time_picker_month_l_width), LayoutParams.WRAP_CONTENT);
		monthsLP.setMargins(0,0,0,0);
		months.setLayoutParams(monthsLP);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				context, 1, 12, "%02d");
		numericWheelAdapter2.setTextColor(Color.BLACK);
		months.setViewAdapter(numericWheelAdapter2);
		months.setVisibleItems(3);
		// The months wheel is cyclic, so scrolling past December wraps to January without changing
		// the year.
		months.setCyclic(true);
		months.addChangingListener(onMonthsChangedListener);
		months.setShadowColor(Color.WHITE,0x00FFFFFF,0x00FFFFFF);
		addView(months);
		//tv_month 月
		tv_month = new TextView(context);
		final LayoutParams tv_monthLP = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tv_monthLP.setMargins(0,0,0,0);
		tv_monthLP.gravity = Gravity.CENTER_VERTICAL;
		tv_month.setLayoutParams(tv_monthLP);
		tv_month.setTextColor(Color.BLACK);
		tv_month.setText("月");
		tv_month.setTextSize(15);
		addView(tv_month,tv_monthLP);

		days = new WheelView(context);
		final LayoutParams daysLP = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.time_picker_month_l_width), LayoutParams.WRAP_CONTENT);
		days.setLayoutParams(daysLP);
		// The initial day count comes from the current month at construction time. It is refreshed
		// when the day, month or year wheel changes.
		int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
				context, 1, actualMaximum, "%02d");
		numericWheelAdapter3.setTextColor(Color.BLACK);
		days.setViewAdapter(numericWheelAdapter3);
		days.setVisibleItems(3);
		days.setCyclic(true);
		days.addChangingListener(onDaysChangedListener);
		days.setShadowColor(Color.WHITE,0x00FFFFFF,0x00FFFFFF);
		addView(days);
		//tv_day
		tv_day = new TextView(context);
		final LayoutParams tv_dayLP = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tv_dayLP.setMargins(0,0,0,0);
		tv_dayLP.gravity = Gravity.CENTER_VERTICAL;
		tv_day.setLayoutParams(tv_dayLP);
		tv_day.setTextColor(Color.BLACK);
		tv_day.setText("日");
		tv_day.setTextSize(15);
		addView(tv_day,tv_dayLP);
		// The picker starts with the date wheels and their labels hidden until the type wheel
		// selects index 1.
		showType(false);
	}

	private void showType(boolean isShow){
		if(isShow){
			years.setVisibility(VISIBLE);
			months.setVisibility(VISIBLE);
			days.setVisibility(VISIBLE);
		}else{
			years.setVisibility(INVISIBLE);
			months.setVisibility(INVISIBLE);
			days.setVisibility(INVISIBLE);
			tv_year.setVisibility(INVISIBLE);
			tv_month.setVisibility(INVISIBLE);
			tv_day.setVisibility(INVISIBLE);
		}
	}
	public String getNowType() {
		return nowType;
	}

	public void setNowType(String nowType) {
		DatePicker.nowType = nowType;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public void setYear(int year) {
		// Turns a calendar year into a wheel index. For 2024 this gives item 124.
		years.setCurrentItem(year - 1900);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public void setMonth(int month) {
		// Takes the 0-based month, which is also the wheel index.
		months.setCurrentItem(month);
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public void setDay(int day) {
		// Turns a day of the month into a zero-based wheel index.
		days.setCurrentItem(day - 1);
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

    public int getDayOfWeek(){
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Maps a Calendar.DAY_OF_WEEK constant, such as the value from getDayOfWeek, to its
	 * one-character weekday name. Any value outside SUNDAY to SATURDAY returns null.
	 */
	public static String getDayOfWeekCN(int day){
		String dayOfWeek = null;
		switch (day){
			case Calendar.SUNDAY :
				dayOfWeek = "日";
				break;
			case Calendar.MONDAY :
				dayOfWeek = "一";
				break;
			case Calendar.TUESDAY :
				dayOfWeek = "二";
				break;
			case Calendar.WEDNESDAY :
				dayOfWeek = "三";
				break;
			case Calendar.THURSDAY :
				dayOfWeek = "四";
				break;
			case Calendar.FRIDAY :
				dayOfWeek = "五";
				break;
			case Calendar.SATURDAY :
				dayOfWeek = "六";
				break;
		}
		return dayOfWeek ;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After each measure pass, moves the wheels to the Calendar's current year, month and day,
		// so they match the stored date.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setYear(getYear());
		setMonth(getMonth());
		setDay(getDay());
	}
}
