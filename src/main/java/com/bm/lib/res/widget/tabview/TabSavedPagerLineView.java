/*
 * Tab view whose pager uses a FragmentStatePagerAdapter, so fragments leaving the offscreen range
 * are destroyed with their state saved and restored on return. Both initialize methods register
 * this view as its ITabFragmentPager before calling the base initialize with flags true, true.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import java.util.List;

/**
 * 头部标签 + 底部viewpage基础组件样式，数据缓存
 *
 */
public class TabSavedPagerLineView extends TabLineView  implements ITabFragmentPager{

	
	// ==================================================================
	public TabSavedPagerLineView(Context context) {
		super(context);
	}

	public TabSavedPagerLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TabSavedPagerLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
		
	// ==================================================================
	// Override Public
	/**
	 * 初始化方法，需要在此组件的宿主FragmentActivity初始化之后调用
	 * @param basefragmentActivity
	 */
	@Override
	public void initialize(FragmentActivity basefragmentActivity) {
		// Registration comes before super.initialize so it is already in place during that call.
		initBefore();
		super.initialize(basefragmentActivity,true,true);
	}
	
	/**
	 * 初始化方法，需要在此组件的宿主Fragment初始化之后调用
	 * @param basefragment
	 */
	@Override
	public void initialize(Fragment basefragment) {
		initBefore();
		super.initialize(basefragment,true,true);
	}
	
	/**
	 * 初始化之前必须调用的方法
	 */
	private void initBefore(){
		this.setITabFragmentPager(this);
	}
	// ==================================================================
	// impl ITabFragmentPager
	/**
	 * 创建宿主Fragment的 PagerAdapter
	 */
	@Override
	public PagerAdapter createFragmentPagerAdapter(FragmentManager fm, List<Fragment> datafragmentList) {
		// The fragment list is kept by reference, and getItem hands out the list's own instances.
		return new TabFragmentStateAdapter(fm,datafragmentList);
	}
			
	// ==================================================================
	// Pager Inner Class
	protected class TabFragmentStateAdapter extends FragmentStatePagerAdapter{

		private List<Fragment> dataList;
		
		public TabFragmentStateAdapter(FragmentManager fm, List<Fragment> myfragmentList) {
			super(fm);
			this.dataList = myfragmentList;			
		}

		/**
		 * getItemPosition is not overridden, so the default POSITION_UNCHANGED applies and pages
		 * are not re-created on notifyDataSetChanged.
		 */
		@Override
		public Fragment getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public int getCount() {
			return dataList.size();
		}
	}
	
}
