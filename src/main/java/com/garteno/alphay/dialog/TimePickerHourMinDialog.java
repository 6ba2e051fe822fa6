package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.pop.util.dialogUtils.DatePicker;
import com.garteno.alphay.pop.util.dialogUtils.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom sheet that shows either the date picker or the time picker alone, chosen by the showType
 * codes declared at the end of the class, and passes a Date to a listener on confirm. Both pickers
 * start at the current time, and both are read on confirm whichever is visible. The hidden half of
 * the result is therefore the moment the dialog was built. Confirm does not dismiss; the listener
 * or caller closes the dialog.
 */
public class TimePickerHourMinDialog extends Dialog {
	private static final String TAG = "—————TimePickerDialog————";
	private TextView tv_cancel;
	private TextView tv_confirm;
	private DatePicker date_picker;
	private TimePicker time_picker;
	private SureListener sureListener;
	private boolean isShort = false;

	/**
	 * 展示类型：小时和分钟 =1，年月 =2
	 */
	private String showType;

	public TimePickerHourMinDialog(Context context, String showType) {
		super(context, R.style.MyDialog);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		isShort = isShort;
		this.showType = showType;
		setContentView(R.layout.dg_time_picker);
		init();
	}

	private void init() {
		date_picker = (DatePicker) findViewById(R.id.date_picker);
		time_picker = (TimePicker) findViewById(R.id.time_picker);
		tv_cancel = (TextView) findViewById(R.id.cancel);
		tv_confirm = (TextView) findViewById(R.id.confirm);
		// "2" shows only the date picker and "1" only the time picker. Any other value, including
		// null, leaves both as the layout defines them.
		if (YEAR_AND_MON.equals(showType)) {
			date_picker.setVisibility(View.VISIBLE);
			time_picker.setVisibility(View.GONE);
		} else if (HOUR_AND_MIN.equals(showType)) {
			date_picker.setVisibility(View.GONE);
			time_picker.setVisibility(View.VISIBLE);
		}
		// 初始化年月日
		Calendar calendar = Calendar.getInstance();
		date_picker.setYear(calendar.get(Calendar.YEAR));
		date_picker.setMonth(calendar.get(Calendar.MONTH));
		date_picker.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		time_picker.setHourOfDay(calendar.get(Calendar.HOUR_OF_DAY));
		time_picker.setMinute(calendar.get(Calendar.MINUTE));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// Example in HOUR_AND_MIN mode: if the dialog is built on a given day and 14:05 is
				// picked, the Date is that day at 14:05. Its seconds and milliseconds come from
				// the moment of the click.
				calendar.set(date_picker.getYear(), date_picker.getMonth(),
						date_picker.getDay(), time_picker.getHourOfDay(),
						time_picker.getMinute());
				Date date = calendar.getTime();
                // Without a listener, confirm has no visible effect.
                if (sureListener != null) {
					sureListener.onSure(date);
				}
			}
		});

	}

	public interface SureListener {
		void onSure(Date date);
	}

	public void setSureListener(SureListener listener) {
		this.sureListener = listener;
	}

	/**
	 * 展示 小时和分钟
	 */
	public static final String HOUR_AND_MIN = "1";
	/**
	 * 展示 年 和 月
	 */
	public static final String YEAR_AND_MON = "2";

}
