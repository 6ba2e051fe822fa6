/*
 * Pages fragments like MyHomeAdapter and supplies tab titles from a parallel array.
 */
package com.garteno.alphay.adapter.p1;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garteno.alphay.adapter.MyHomeAdapter;

import java.util.List;

/**
 * 带标题的Fragment翻页adapter
 */
public class TabFragmentAdapter extends MyHomeAdapter {
    private String[] titles;

    public TabFragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment index, or this throws.
        return titles[position];
    }
}
