/*
 * Hosts a two-tab screen built on TabLineView: the unfinished tab shows a
 * MyUnFinishTaskListFragment and the finished tab shows a MyTaskListFragment. initContentView
 * inflates the layout once and reuses it, initView finds the tab view, and initLogic resets it,
 * styles it and attaches both tabs before initialize.
 */
package com.garteno.alphay.fragment.p2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garteno.alphay.R;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.res.widget.tabview.TabLineView;

public class MyTaskFragment extends BaseFragment {
    private TabLineView tab;
    private View view;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // The inflated view is kept and returned again on later calls, so the layout is
            // inflated only once per fragment instance.
            view = inflater.inflate(R.layout.fragment_my_topic, container, false);
        }
        return view;
    }

    @Override
    protected void initView() {
        tab = (TabLineView) view.findViewById(R.id.tlv_top_tab);
    }

    @Override
    protected void initLogic() {
        // Resetting first starts the tab view from an empty state before the two labels are added
        // again.
        tab.reset();
        tab.setHeadBackground(Color.WHITE);
        tab.setHeadLabelLineColor(R.color.base_blue);
        tab.setHeadLabelLineHeight(2);
        tab.setHeadLabelHeight(44);
        // Each underline takes half the screen width because there are exactly two tabs.
        tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(getActivity()) / 2);
        tab.setLabelFontSize(14);
        tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);
        MyUnFinishTaskListFragment myUnFinishTaskListFragment = new MyUnFinishTaskListFragment();
        MyTaskListFragment myTaskListFragment = new MyTaskListFragment();
        tab.addLabel("未完成", myUnFinishTaskListFragment);
        tab.addLabel("已完成", myTaskListFragment);
        tab.initialize(this,false, true);
    }
}
