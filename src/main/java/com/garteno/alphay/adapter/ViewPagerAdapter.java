/*
 * Adds nothing to MyHomeAdapter; maps each pager position to the fragment at that list index.
 */
package com.garteno.alphay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class ViewPagerAdapter extends MyHomeAdapter {
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
