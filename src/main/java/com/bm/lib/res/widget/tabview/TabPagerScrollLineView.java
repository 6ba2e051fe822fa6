/*
 * Line-style tab view whose header grid has fixed-width columns inside a scrollable layout, so
 * labels past the screen edge can be scrolled to. Each initialize calls the base initialize with
 * flags true, false. It then sizes the grid from the label count and the given label width in dip.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;

/**
 * 头部标签 + 底部viewpage基础组件样式, 标签可滚动，无数据缓存
 *
 */
public class TabPagerScrollLineView extends TabLineView {


    // ==================================================================
    public TabPagerScrollLineView(Context context) {
        super(context);
    }

    public TabPagerScrollLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabPagerScrollLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ==================================================================
    // init override

    @Override
    protected View initHeadLabelContentView() {
        // Replaces the inherited layout; the grid id looked up by the inherited
        // initHeadLabelGridView must exist in this layout too.
        rootView = LayoutInflater.from(tsvContext).inflate(R.layout.res_l_tabview_head_linebottom_scroll, null);
        return rootView;
    }

    // ==================================================================
    // overrider public method
    /**
     * 初始化方法，需要在此组件的宿主FragmentActivity初始化之后调用
     * @param basefragmentActivity
     */
    public void initialize(FragmentActivity basefragmentActivity,int labelWidth) {
        super.initialize(basefragmentActivity, true, false);
        initScrollLineView(labelWidth);
    }

    /**
     * 初始化方法，需要在此组件的宿主Fragment初始化之后调用
     * @param basefragment
     */
    public void initialize(Fragment basefragment,int labelWidth) {
        super.initialize(basefragment, true, false);
        initScrollLineView(labelWidth);
    }

    // ==================================================================
    // protected method
    protected void initScrollLineView(int dip) {
        // Needs headNameList and gd_head to be non-null, so it runs after initialize. Example: 4
        // labels at 80 dip give a grid as wide as four 80-dip columns, and NO_STRETCH keeps the
        // columns from being widened to fill space.
        int labelCount = headNameList.size();
        int labelWidth = DensityUtil.dip2px(tsvContext, dip);

        // 设置头部整个的宽度
        ViewGroup.LayoutParams g_head_params = gd_head.getLayoutParams();
        g_head_params.width = labelCount*labelWidth;
        gd_head.setLayoutParams(g_head_params);
        gd_head.setColumnWidth(labelWidth);
        gd_head.setStretchMode(GridView.NO_STRETCH);

    }
}
