/*
 * Declares the callback a tab view uses to get the PagerAdapter that pages a host's list of
 * fragments.
 */
package com.bm.lib.res.widget.tabview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * 创建宿主Fragment的 PagerAdapter 实例 的 接口
 *
 */
public interface ITabFragmentPager {

	public PagerAdapter createFragmentPagerAdapter(FragmentManager fm, List<Fragment> dataList);
	
}
