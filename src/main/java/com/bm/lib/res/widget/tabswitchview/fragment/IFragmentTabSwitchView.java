package com.bm.lib.res.widget.tabswitchview.fragment;

import android.view.View;

import java.util.List;

/**
 * 
 * 功能：创建和管理Fragment的底层View
 *
 */
public interface IFragmentTabSwitchView<T>
{
	// 初始完后回调接口
	interface OnViewPostInitListener
	{
		/**
		 * Called from the fragment's initLogic before the grid or single view is set up, so the
		 * listener can still change columns, listeners or padding.
		 */
		void onInit(IFragmentTabSwitchView<?> switchView);
	}

	// 初始完后回调接口
	interface OnSingleViewPostInitListener
	{
		/**
		 * Called after the single view has been added to its container; it takes no arguments, so
		 * use getSingleRootView to reach the container.
		 */
		void onInit();
	}

	// GridView 或 ListView 上拉刷新接口
	interface OnPullUpRefreshListener
	{
		/**
		 * Called on a pull from the end; the fragment ends the refresh animation as soon as this
		 * returns, so loading done here is not waited for.
		 */
		void refresh(int labelId);
	}

	// GridView 或 ListView 点击事件接口
	interface OnPullItemClickListener
	{
		/**
		 * The index is the adapter position and the list is the fragment's own data set, not a
		 * copy.
		 */
		void onClick(int index, List<?> dataList, int labelId);
	}

	// GridView 或 ListView 监听接口
	interface OnSwitchGetViewListener
	{
		/**
		 * Also used once for the single-view layout with position 0 and null convertView and
		 * dataList; returning null there reaches addView.
		 */
		View getView(int position, View convertView, List<?> dataList, int labelId);
	}

	/**
	 * 获取View的tabId
	 * 
	 * @return TabId
	 */
	int getLabelId();

	/**
	 * 设置获取GridView/ListView Item的视图监听器
	 * 
	 * @param getViewListener 监听器对传入的View进行设置 1.int position; 2.View convertView;
	 *        3.List<?> dataList; 4.int labelId;
	 */
	void setOnSwitchGetViewListener(OnSwitchGetViewListener getViewListener);

	/**
	 * 设置GridView/ListView 上拉刷新监听器
	 * 
	 * @param pullRefreshListener 监听器参数 1. int labelId;
	 */
	void setOnPullUpRefreshListener(OnPullUpRefreshListener pullRefreshListener);

	/**
	 * 设置Fragment完成后，获得视图回调
	 */
	void setOnViewPostInitListener(OnViewPostInitListener viewInitListener);

	/**
	 * 获得数据集
	 */
	<T> List<T> getDataSet();

	/**
	 * 刷新数据集
	 */
	void notifyDataSetChanged();

	/**
	 * 设置GridView/ListView Item点击监听器
	 * 
	 * @param pullItemClickListener 监听器参数 1. int index; 2.List<?> dataList; 3.int labelId;
	 */
	void setOnPullItemClickListener(OnPullItemClickListener pullItemClickListener);

	/**
	 * 设置获得View回调
	 */
	void setOnSingleViewPostInitListener(OnSingleViewPostInitListener singleViewPostInitListener);

	/**
	 * 获取单个视图父容器
	 */
	View getSingleRootView();

	/**
	 * 设置GridView，每行显示列数， 默认为1列
	 */
	void setGridViewColumnNumber(int columnNum);

	/**
	 * 设置GridView，Item分割符
	 */
	void setGridViewDivider(int divider);

	/**
	 * 设置GridView，Item分割线高度
	 */
	void setGridViewDividerHight(int height);

	/**
	 * 设置Frame布局的背景
	 */
	void setFragmentBackgroundResouce(int resId);

	/**
	 * 设置GridView/ListView View的背景
	 */
	void setGridViewBackgroundResouce(int resId);

	/**
	 * 设置Frame布局的四边内间距
	 */
	void setFramePadding(int left, int top, int right, int bottom);

	/**
	 * 设置GridView/ListView View的四边内间距
	 */
	void setGridViewPadding(int left, int top, int right, int bottom);

}
