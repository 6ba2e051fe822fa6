/*
 * Wraps a platform Dialog around one inflated layout, sizing the window to 90% of the screen width
 * with wrapped height and letting taps outside cancel it. The constructor stores the activity and
 * layout id, then init inflates the layout and adjusts the window's own LayoutParams. Later width
 * and height calls change that same attributes object and reapply it. Helpers look up views in the
 * inflated layout to set text, images and click listeners.
 */
package com.garteno.alphay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.pop.util.ScreenUtils;

public class BaseDialog extends Dialog
{
	// 窗口提供的动画效果
	private int windowAnimations = R.style.Dialog_def_anim;
	// 窗口的高度与宽度说明默认为内容高度
	private int width = WindowManager.LayoutParams.WRAP_CONTENT;
	private int height = WindowManager.LayoutParams.WRAP_CONTENT;
	private int gravity = Gravity.CENTER;
	private int currView;
	private Activity activity;

	// 设置窗口属性得
	private WindowManager.LayoutParams attributes;
	// 布局View
	protected View view;

	public BaseDialog(Activity activity, int currView)
	{
		super(activity, R.style.dialog);
		this.activity = activity;
		this.currView = currView;
		// Runs after the field initializers and the two assignments above, so the layout id,
		// gravity and animation fields are already set when init reads them.
		init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public void setWidth(int width)
	{
		attributes.width = width;
		this.getWindow().setAttributes(attributes);
	}

	public void setHeight(int height)
	{
		attributes.height = height;
		this.getWindow().setAttributes(attributes);
	}

	public void setGravity(int gravity)
	{
		this.gravity = gravity;
	}

	public void setWindowAnimations(int windowAnimations)
	{
		this.windowAnimations = windowAnimations;
	}
	
	/**
	 * 设置dialog占比
	 * 
	 * @param percentage
	 *            百分比
	 */
	public void setDialogWidthPercentage(int percentage) {
		int width = ScreenUtils.getScreenWidth(activity);
		// Multiplying before dividing keeps integer precision: a 1080-pixel screen at 75 gives
		// 1080*75/100 = 810.
		attributes.width = width * percentage / 100;
		this.getWindow().setAttributes(attributes);
	}

	@Override
	public void show()
	{
		// Repeated calls while the dialog is already showing are ignored.
		if (!isShowing())
			super.show();
		else return;
	}

	private void init()
	{
		view = LayoutInflater.from(activity).inflate(currView, null);
		setContentView(view);

		Window dialogWindow = getWindow();
		attributes = dialogWindow.getAttributes();

		// The cast truncates: 1080 * 0.9 gives 972, and 1081 * 0.9 = 972.9 also gives 972.
		attributes.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(attributes);
		setGravity(gravity);
		setCanceledOnTouchOutside(true);
		setWindowAnimations(windowAnimations);

		setOnDismissListener(new OnDismissListener()
		{

			@Override
			public void onDismiss(DialogInterface dialog)
			{
				dismiss();
			}
		});
	}

	/**
	 * 获取dialog根布局
	 * 
	 * @return
	 */
	public View getRootView()
	{
		return view;
	}

	public BaseDialog setOnClickListener(int resId, View.OnClickListener onClickListener)
	{
		// Returns the dialog so calls can be chained. An id not in the layout makes findViewById
		// return null, and this call then throws NullPointerException.
		view.findViewById(resId).setOnClickListener(onClickListener);
		return this;
	}

	public View getId(int resId){
		return view.findViewById(resId);
	}

	public void setText(int resId, String text)
	{
		((TextView) view.findViewById(resId)).setText(text);
	}

	public void setImageDrawable(int resId, int drawableId){
		((ImageView) view.findViewById(resId)).setImageDrawable(activity.getResources().getDrawable(drawableId)) ;
	}
}
