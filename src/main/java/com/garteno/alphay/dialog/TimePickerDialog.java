package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.pop.util.dialogUtils.DatePicker;
import com.garteno.alphay.pop.util.dialogUtils.TimePicker;
import com.bm.lib.common.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom sheet for picking a date, and optionally a time, that hands the choice and a type string
 * to a listener. Both constructors set the window layout and store isShort before init runs,
 * because init reads it to choose which pickers to show. Confirm builds a Date from the pickers'
 * current values and passes it on. It does not dismiss, so the listener or caller must close the
 * dialog.
 */
public class TimePickerDialog extends Dialog {
	private static final String TAG = "—————TimePickerDialog————";
	private TextView tv_cancel;
	private TextView tv_confirm;
	private DatePicker date_picker;
	private TimePicker time_picker;
	private SureListener sureListener;
	/**
	 * When true, only the date picker is visible.
	 */
	private boolean isShort = false;
	private List<String> typeList;

	public TimePickerDialog(Context context, boolean isShort) {
		super(context, R.style.MyDialog);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		this.isShort = isShort;
		setContentView(R.layout.dg_time_picker);
		init();
	}

    public TimePickerDialog(Context context, boolean isShort,List<String> typeList) {
        super(context, R.style.MyDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        this.isShort = isShort;
        this.typeList = typeList;
        setContentView(R.layout.dg_time_picker);
        init();
    }

	private void init() {
		date_picker = (DatePicker) findViewById(R.id.date_picker);
		time_picker = (TimePicker) findViewById(R.id.time_picker);
		tv_cancel = (TextView) findViewById(R.id.cancel);
		tv_confirm = (TextView) findViewById(R.id.confirm);
		if(isShort){
            time_picker.setVisibility(View.GONE);
        }else {
            time_picker.setVisibility(View.VISIBLE);
        }
		// 初始化年月日
		Calendar calendar = Calendar.getInstance();
		// Both pickers start at the current moment. The month goes in as Calendar's zero-based
		// value and is read back unchanged into Calendar.set, so March travels as 2 both ways.
		date_picker.setYear(calendar.get(Calendar.YEAR));
		date_picker.setMonth(calendar.get(Calendar.MONTH));
		date_picker.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		// The time picker is filled even when hidden, so in short mode the Date carries the hour
		// and minute from when the dialog was built.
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
				// Seconds and milliseconds are not set, so they keep the values from getInstance
				// at the moment of the click.
				calendar.set(date_picker.getYear(), date_picker.getMonth(),
						date_picker.getDay(), time_picker.getHourOfDay(),
						time_picker.getMinute());
				Date date = calendar.getTime();
                String type = date_picker.getNowType();
                // An empty type from the date picker falls back to the first entry of
                // Application.typeList, which therefore needs at least one element.
                if (StringUtils.isEmpty(type)){
                    type = Application.typeList.get(0);
                }
				// Without a listener, confirm has no visible effect.
				if (sureListener != null) {
					sureListener.onSure(date,type);
				}
			}
		});

	}

	public interface SureListener {
		void onSure(Date date,String type);
	}

	public void setSureListener(SureListener listener) {
		this.sureListener = listener;
	}

}
