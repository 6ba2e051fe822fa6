/*
 * Pages a fixed list of fragments in a ViewPager, each position mapping to the fragment at that
 * index in the list.
 */
package com.garteno.alphay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页等页面的Fragment翻页adapter
 */
public class MyHomeAdapter extends FragmentPagerAdapter {
    /**
     * Protected so subclasses can read and edit the same list the pager pages; it is held by
     * reference, not copied.
     */
    protected List<Fragment> fragments;

    public MyHomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
