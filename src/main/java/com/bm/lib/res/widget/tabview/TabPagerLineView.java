/*
 * Tab view whose pager uses a FragmentPagerAdapter over the caller's fragment list, with its own
 * rule for when a page's fragment is detached. Both initialize methods first register this view as
 * its own ITabFragmentPager. They then call the base initialize with the flags true, false.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;

/**
 * 头部标签 + 底部viewpage基础组件样式，无数据缓存
 *
 */
public class TabPagerLineView extends TabLineView implements ITabFragmentPager{

    /**
     * Only the page whose index equals this value is passed to the base destroyItem; -1 matches no
     * page, so by default no fragment is detached.
     */
    protected int pagerRetainPositioin = -1;
    // ==================================================================
    public TabPagerLineView(Context context) {
        super(context);
    }

    public TabPagerLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabPagerLineView(Context context, AttributeSet attrs, int defStyle) {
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
        super.initialize(basefragmentActivity, true, false);
    }

    /**
     * 初始化方法，需要在此组件的宿主Fragment初始化之后调用
     * @param basefragment
     */
    @Override
    public void initialize(Fragment basefragment) {
        initBefore();
        super.initialize(basefragment, true, false);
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
     * 设置状态保持规则
     * @param position
     */
    public void setRetainPosition(int position){
        this.pagerRetainPositioin = position;
    }

    /**
     * 创建宿主Fragment的 PagerAdapter
     */
    public PagerAdapter createFragmentPagerAdapter(FragmentManager fm, List<Fragment> datafragmentList) {
        // The list is kept by reference, so later changes to it reach the adapter.
        return new TabFragmentAdapter(fm,datafragmentList);
    }


    // ==================================================================
    // Pager Inner Class
    protected class TabFragmentAdapter extends FragmentPagerAdapter{

        private List<Fragment> dataList;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> myfragmentList) {
            super(fm);
            this.dataList = myfragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Other pages skip the base call and their fragments stay attached after leaving the
            // offscreen range; e.g. with retain position 2, only page 2 is detached when it goes
            // out of range.
            if(pagerRetainPositioin==position){
                super.destroyItem(container, position, object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and re-create it.
            return POSITION_NONE;
        }
    }

}
