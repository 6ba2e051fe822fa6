/*
 * Shows one of two content types inside a tab, chosen by viewType: a pull-to-refresh grid, or a
 * single view that is added to a LinearLayout. Both get their views from the
 * OnSwitchGetViewListener callback. The constructors only store the label, type and refresh flag.
 * initContentView inflates the layout, initView looks up the three containers, and initLogic first
 * fires the post-init listener and then sets up the grid or the single view. The same dataList
 * object is handed out by getDataSet and read live by the adapter, so callers change it in place
 * and then call notifyDataSetChanged.
 */
package com.bm.lib.res.widget.tabswitchview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bm.lib.R;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.tabswitchview.TabSwitchView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能：创建和管理Fragment的底层View
 *
 */
public class TabSwitchViewFragment<T> extends BaseFragment implements IFragmentTabSwitchView<T>
{
	private static final String LOG_TAG = "TabSwitchViewFragment";

	// 布局管理器
	private PullToRefreshGridView prt_gridView;
	/**
	 * Used only as the target of setFragmentBackgroundResouce.
	 */
	private FrameLayout fl_tsv_fragment;
	/**
	 * Receives the single view in viewType 3, is returned by getSingleRootView, and is padded by
	 * setFramePadding.
	 */
	private LinearLayout ll_tsv_single;
	
	// GridView的列数
	private int gridViewColumnNumber;

	// 上拉刷新监听器
	private OnPullUpRefreshListener pullUpRefreshListener;
	private OnPullItemClickListener pullItemClickListener;

	// 布局资源监听
	private OnViewPostInitListener viewPostInitListener;
	/**
	 * Fired only from setSingleView, after the single view has been added, so it never runs for
	 * the grid type.
	 */
	private OnSingleViewPostInitListener singleViewPostInitListener;

	// 适配器
	private SwitchGridViewAdapter gridViewAdapter;

	// view的类型，1. GridView/ListView， 3. 单个视图
	private int viewType;

	// View 的Label标签
	private int labelId;

	// 数据集
	private List<T> dataList;
	
	// 是否需要刷新
	private boolean isNeedRefresh;
	
	// GridView背景资源
	private int gridViewBackgroundResId;
	
	// View自定义实现监听器
	private OnSwitchGetViewListener getViewListener;

	/**
	 * 不可刷新的TabSwitchView
	 * 
	 * @param labelId
	 *            TabSwitchView Label标签，区分不同的界面
	 */
	public TabSwitchViewFragment(int labelId, int viewType)
	{
		// The refresh flag is false here, so enableRefresh later puts the grid in DISABLED mode.
		createFragment(labelId, viewType, false);
	}

	/**
	 * 供系统重建Fragment时使用的无参构造
	 */
	public TabSwitchViewFragment()
	{
		// Uses label 0 and ViewType.NONE, so the fragment has no real label until other state is
		// applied.
		createFragment(0, TabSwitchView.ViewType.NONE, false);
	}

	/**
	 * 可刷新的TabSwitchView
	 * 
	 * @param labelId
	 *            TabSwitchView Label标签，区分不同的界面
	 */
	public TabSwitchViewFragment(int labelId, int viewType, boolean isNeedRefresh)
	{
		createFragment(labelId, viewType, isNeedRefresh);
	}

	// 创建Fragment
	private void createFragment(int labelId, int viewType, boolean isNeedRefresh)
	{
		// A value of 0 means "not set". initPullViewListener raises it to 1, while
		// setGridViewColumnNumber maps any value of 0 or less to 2.
		this.gridViewColumnNumber = 0;
		this.labelId = labelId;
		this.viewType = viewType;
		this.isNeedRefresh = isNeedRefresh;
		// Created once and never replaced, so the list returned by getDataSet stays the one the
		// adapter reads.
		this.dataList = new ArrayList<T>();
		this.gridViewAdapter = new SwitchGridViewAdapter();
		// A value of -1 marks "no background". initPullViewListener applies only positive ids.
		this.gridViewBackgroundResId = -1;
	}

	/**
	 * 内容View初始化，加载Fragment布局
	 */
	@Override
	protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LogUtil.i(LOG_TAG, "--initContentView--");
		// A null result is only logged and is still returned to the caller.
		rootView = createFragmentView(inflater, container, R.layout.res_fg_tabswitchview);
		if (null == rootView)
		{
			LogUtil.d(LOG_TAG, "fragment view is not created！");
		}
		return rootView;
	}

	/**
	 * Reads rootView, so it must run after initContentView has assigned it. Until it runs, all
	 * three container fields are null, which is why the public setters check for null.
	 */
	@Override
	protected void initView()
	{
		fl_tsv_fragment = (FrameLayout) rootView.findViewById(R.id.dist_fl_tsv_fragment);
		ll_tsv_single = (LinearLayout) rootView.findViewById(R.id.dist_ll_tsv_single);
		prt_gridView = (PullToRefreshGridView) rootView.findViewById(R.id.dist_ptr_tsv_gridView);
	}

	/**
	 * The post-init listener runs before the switch, so calls it makes (column count, listeners)
	 * are already in the fields when the grid is set up. A viewType other than 1 or 3 hides
	 * nothing and configures neither view.
	 */
	@Override
	protected void initLogic()
	{
		// 1.回调视图监听器
		if (null != viewPostInitListener)
		{
			viewPostInitListener.onInit(TabSwitchViewFragment.this);
		}

		// 2.初始化GridView或单个视图
		switch (viewType)
		{
			case 1:
			{
				ll_tsv_single.setVisibility(View.GONE);
				initPullViewListener();
				break;
			}
			case 3:
			{
				prt_gridView.setVisibility(View.GONE);
				// Passes position 0 and null for convertView, so the callback must build the
				// single view from scratch; it still receives the whole dataList.
				setSingleView(0, null, null);
				break;
			}
		}
	}

	// 设置上拉GridView监听器
	private void initPullViewListener()
	{
		if (null == prt_gridView)
		{
			LogUtil.d(LOG_TAG, "initialize pull view fail.");
			return;
		}

		// 1.设置PullView父容器、刷新状态显示
		enablePullRefresh();
		// 2.使能刷新
		enableRefresh(isNeedRefresh);
		// 3.设置PullToRefreshView背景、列数、适配器
		if (gridViewBackgroundResId > 0)
		{
			prt_gridView.setBackgroundResource(gridViewBackgroundResId);
		}
		// Example: if the column count was never set it is still 0 here and becomes 1, so the grid
		// shows one column.
		if (gridViewColumnNumber < 1)
		{
			gridViewColumnNumber = 1;
		}
		prt_gridView.setNumColumns(gridViewColumnNumber);
		prt_gridView.setAdapter(gridViewAdapter);
	}

	// 使能PullToRefresh状态显示
	private void enablePullRefresh()
	{
		// 设置刷新文本
		ILoadingLayout startLabels = prt_gridView.getLoadingLayoutProxy(false, true);
		// The label strings come from the root view's context, which exists once initContentView
		// has run.
		final Context context = rootView.getContext();
		startLabels.setPullLabel(context.getString(R.string.pull_to_refresh_start));
		startLabels.setRefreshingLabel(context.getString(R.string.pull_to_refresh_refreshing));
		startLabels.setReleaseLabel(context.getString(R.string.pull_to_refresh_end));
		// 刷新回调
		prt_gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView)
			{
				// onRefreshComplete is called as soon as the listener returns. If the listener
				// loads data asynchronously, the indicator is already gone before the data
				// arrives.
				if (null != pullUpRefreshListener)
				{
					pullUpRefreshListener.refresh(labelId);
				}
				prt_gridView.onRefreshComplete();
			}
		});
		// GridView Item回调
		prt_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				dataList.get(position);
				// The clicked position is used directly as the index into the shared dataList.
				if (null != pullItemClickListener && null != dataList)
				{
					pullItemClickListener.onClick(position, dataList, labelId);
				}
			}
		});
	}

	// 设置是否可刷新
	private void enableRefresh(boolean isNeedRefresh)
	{
		if (isNeedRefresh)
		{
			// PULL_FROM_END means pulling up at the bottom, which matches the end-side labels set
			// through getLoadingLayoutProxy(false, true).
			prt_gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
		else
		{
			prt_gridView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	// 设置单个View视图
	private void setSingleView(int position, View convertView, ViewGroup parent)
	{
		// 1.获得视图
		View v;
		// When there is no callback, v becomes convertView, which is null from initLogic, so
		// nothing is added; the post-init listener still fires.
		if (null != getViewListener)
		{
			v = getViewListener.getView(position, convertView, dataList, labelId);
		}
		else
		{
			v = convertView;
		}
		// 2.初始化视图
		if (null != v)
		{
			ll_tsv_single.addView(v);
		}
		if (null != singleViewPostInitListener)
		{
			singleViewPostInitListener.onInit();
		}
	}

	/*
	 * 功能：设置GridView/ListView Item的View回调
	 */
	@Override
	public void setOnSwitchGetViewListener(OnSwitchGetViewListener getViewListener)
	{
		this.getViewListener = getViewListener;
	}

	/*
	 * 功能：设置PullToRefresh刷新回调
	 */
	@Override
	public void setOnPullUpRefreshListener(OnPullUpRefreshListener pullUpRefreshListener)
	{
		this.pullUpRefreshListener = pullUpRefreshListener;
	}

	/*
	 * 功能：设置单元格点击回调 描述：index:指列表里的位置
	 */
	@Override
	public void setOnPullItemClickListener(OnPullItemClickListener pullItemClickListener)
	{
		this.pullItemClickListener = pullItemClickListener;
	}

	/*
	 * 功能：设置GridView每行显示列数
	 */
	@Override
	public void setGridViewColumnNumber(int gridViewColumnNumber)
	{
		// Example: 4 is kept as 4, while 0 or -3 become 2. Before initView the value is only
		// stored, and initPullViewListener applies it later.
		if (gridViewColumnNumber > 0)
		{
			this.gridViewColumnNumber = gridViewColumnNumber;
		}
		else
		{
			// 非法列数时显示两列
			this.gridViewColumnNumber = 2;
		}
		// 数据更新时，列数改变会使能GridView刷新
		if (null != prt_gridView)
		{
			prt_gridView.setNumColumns(this.gridViewColumnNumber);
		}
		else
		{
			LogUtil.d(LOG_TAG, "pull view is null.");
		}
	}

	/*
	 * 功能：数据更新，通知适配器刷新显示
	 */
	@Override
	public void notifyDataSetChanged()
	{
		if (null != gridViewAdapter)
		{
			// The adapter is created in createFragment, so this branch always runs once the
			// fragment is constructed.
			gridViewAdapter.notifyDataSetChanged();
		}
	}

	/*
	 * 功能：获得数据集
	 */
	@Override
	public List getDataSet()
	{
		// Returns the live list itself; adding or removing items changes what the grid shows after
		// notifyDataSetChanged.
		return dataList;
	}

	/*
	 * 功能：获得单个View的父容器
	 */
	@Override
	public View getSingleRootView()
	{
		return ll_tsv_single;
	}

	/*
	 * 功能：设置View创建完成的监听回调
	 */
	@Override
	public void setOnViewPostInitListener(OnViewPostInitListener viewPostInitListener)
	{
		this.viewPostInitListener = viewPostInitListener;
	}

	/*
	 * 功能：设置单个View创建完成的监听回调
	 */
	@Override
	public void setOnSingleViewPostInitListener(OnSingleViewPostInitListener singleViewPostInitListener)
	{
		this.singleViewPostInitListener = singleViewPostInitListener;
	}

	/*
	 * 功能：设置Fragment的背景
	 */
	@Override
	public void setFragmentBackgroundResouce(int resouceId)
	{
		// Before initView the container is null, and the id is neither applied nor stored, so the
		// call has no effect.
		if (null != fl_tsv_fragment)
		{
			fl_tsv_fragment.setBackgroundResource(resouceId);
		}
	}

	/*
	 * 功能：设置PullGridView的四边内间距
	 */
	@Override
	public void setGridViewPadding(int left, int top, int right, int bottom)
	{
		if (null != prt_gridView)
		{
			prt_gridView.setPadding(left, top, right, bottom);
		}
	}

	/*
	 * 功能：设置单个视图容器的四边内间距
	 */
	@Override
	public void setFramePadding(int left, int top, int right, int bottom)
	{
		if (null != ll_tsv_single)
		{
			ll_tsv_single.setPadding(left, top, right, bottom);
		}
	}

	/*
	 * 功能：获取当前Label标签
	 */
	@Override
	public int getLabelId()
	{
		return labelId;
	}

	/*
	 * 功能：设置GridView、ListView View的背景图片
	 */
	@Override
	public void setGridViewBackgroundResouce(int resId)
	{
		// Unlike gridViewBackgroundResId, this id is applied only when the grid already exists.
		if (null != prt_gridView)
		{
			prt_gridView.setBackgroundResource(resId);
		}
	}

	@Override
	public void setGridViewDivider(int divider)
	{
	}

	@Override
	public void setGridViewDividerHight(int height)
	{
	}

	/**
	 * Reads the fragment's dataList, getViewListener and labelId on each call, so listeners set
	 * later are still used.
	 */
	private class SwitchGridViewAdapter extends BaseAdapter
	{

		/**
		 * Called again after notifyDataSetChanged, so the row count follows the list's current
		 * size.
		 */
		@Override
		public int getCount()
		{
			LogUtil.d(LOG_TAG, "dataList:" + dataList.size());
			// Without an item-view listener there is no row view, so the grid shows no rows.
			return null == dataList || null == getViewListener ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// position comes from the grid and stays below getCount, which is the list size.
			return null == dataList ? null : dataList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The id is the position itself; the adapter keeps no ids of its own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (null != getViewListener)
			{
				// convertView is passed through so the callback can reuse a recycled row instead
				// of inflating a new one.
				return getViewListener.getView(position, convertView, dataList, labelId);
			}
			else
			{
				return convertView;
			}
		}
	}
}
