/*
 * Scrollable-label tab view that repeats its parent's two-argument initialize but passes flags
 * true, true to the base initialize. It then sizes the header grid in the same way as its parent.
 * It registers no ITabFragmentPager.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

/**
 * 头部标签 + 底部viewpage基础组件样式, 标签可滚动，数据缓存
 *
 */
public class TabSavedPagerScrollLineView extends TabPagerScrollLineView {


	// ==================================================================
	public TabSavedPagerScrollLineView(Context context) {
		super(context);
	}

	public TabSavedPagerScrollLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabSavedPagerScrollLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initialize(FragmentActivity basefragmentActivity,int labelWidth) {
		// Calls the three-argument base initialize directly instead of the parent's two-argument
		// one, so the grid is sized only once.
		super.initialize(basefragmentActivity,true,true);
		initScrollLineView(labelWidth);
	}

	@Override
	public void initialize(Fragment basefragment,int labelWidth) {
		super.initialize(basefragment,true,true);
		initScrollLineView(labelWidth);
	}
}
