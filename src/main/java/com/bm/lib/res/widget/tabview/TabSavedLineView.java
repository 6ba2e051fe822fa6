/*
 * Line-style tab view that only changes the flags passed to the base initialize to false, true,
 * for both FragmentActivity and Fragment hosts. It registers no ITabFragmentPager of its own.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

/**
 * 头部标签 + 底部viewpage基础组件样式，数据缓存
 *
 */
public class TabSavedLineView extends TabLineView {
	
	// ==================================================================
	public TabSavedLineView(Context context) {
		super(context);
	}

	public TabSavedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TabSavedLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	// ==================================================================
	// overrider public method
	/**
     * 初始化方法，需要在此组件的宿主FragmentActivity初始化之后调用
	 * @param basefragmentActivity
	 */
	@Override
	public void initialize(FragmentActivity basefragmentActivity) {
		// These flags differ from TabPagerLineView's true, false; what they switch is decided in
		// the base initialize.
		super.initialize(basefragmentActivity,false,true);
	}
	
	/**
     * 初始化方法，需要在此组件的宿主Fragment初始化之后调用
	 * @param basefragment
	 */
	@Override
	public void initialize(Fragment basefragment) {
		super.initialize(basefragment,false,true);
	}
}
