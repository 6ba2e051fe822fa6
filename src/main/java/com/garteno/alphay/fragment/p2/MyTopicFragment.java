/*
 * Hosts two tabs of the topic list, unfinished and finished, each a separate MyTopicListFragment.
 * The tabs are told apart by the "selection" argument. Tapping a tab header sends a local
 * broadcast with the tab position. Tapping the second tab also sends a bare
 * MyTopicListFragment.ACTION broadcast, which makes the lists leave edit mode.
 */
package com.garteno.alphay.fragment.p2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garteno.alphay.R;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.res.widget.tabview.TabLineView;
import com.bm.lib.res.widget.tabview.TabView;

public class MyTopicFragment extends BaseFragment{

	private View view;
	public static final String ACTION = "com.garteno.alphay.topic";
	private int selection = 1;
	private TabLineView tab;
	
	@Override
	protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated only once and reused when the fragment's view is rebuilt.
		if (view==null) {
			view=inflater.inflate(R.layout.fragment_my_topic, container, false);
		}
		return view;
	}

	@Override
	protected void initView() {
		tab = (TabLineView) view.findViewById(R.id.tlv_top_tab);
	}

	@Override
	protected void initLogic() {
		tab.reset();
		tab.setHeadBackground(Color.WHITE);
		tab.setHeadLabelLineColor(R.color.base_blue);
		tab.setHeadLabelLineHeight(2);
		tab.setHeadLabelHeight(44);
		// The underline spans half the screen width, matching the two labels.
		tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(getActivity()) / 2);
		tab.setLabelFontSize(14);
		tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);
		MyTopicListFragment fragment1 = new MyTopicListFragment();
		MyTopicListFragment fragment2 = new MyTopicListFragment();
		// The first tab ("未完成") passes "2" and the second ("已完成") passes "1". MyTopicListFragment
		// sends this as isFinish and uses it to choose the adapter type.
		setBundle(fragment1, "2");
		setBundle(fragment2, "1");
		tab.addLabel("未完成", fragment1);
		tab.addLabel("已完成", fragment2);
		tab.initialize(this, false, true);

		tab.setOnHeadItemClickListener(new TabView.OnHeadItemClickListener() {
			@Override
			public void onClick(int position) {
				Intent intent = new Intent();
				intent.setAction(ACTION);
				// The position is 0 for the first label and 1 for the second, in the order
				// addLabel was called.
				intent.putExtra("selection", position);
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

				if (position == 1) {
					//发送完成界面
					Intent intent2 = new Intent();
					// This intent has no ACTION extra, so every registered MyTopicListFragment
					// takes its else branch: pulling is disabled, the adapter leaves edit state
					// and the delete bar is hidden.
					intent2.setAction(MyTopicListFragment.ACTION);
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent2);
				}
			}
		});
	}
	
	/**
	 * A new Bundle replaces any arguments the fragment had before.
	 */
	private void setBundle(Fragment f,String hint){
		Bundle b = new Bundle();
		b.putString("selection", hint);
		f.setArguments(b);
	}
}
