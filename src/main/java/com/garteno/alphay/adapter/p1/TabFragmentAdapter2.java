/*
 * Pages titled fragments and lets pages be removed at runtime. Stable identity-based ids and
 * index-based positions let the pager drop removed pages and move the remaining ones.
 */
package com.garteno.alphay.adapter.p1;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.garteno.alphay.adapter.MyHomeAdapter;

import java.util.List;

/**
 * 可删除页面的带标题Fragment翻页adapter
 */
public class TabFragmentAdapter2 extends MyHomeAdapter {
    private List<String> titles;
    private FragmentManager fm;

    public TabFragmentAdapter2(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fm, fragments);
        this.titles = titles;
        this.fm = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so an identity-based id
        // stops a shifted page from being matched to another fragment's old tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int i = fragments.indexOf(object);
        // Removed fragments report POSITION_NONE so the pager destroys their pages; kept ones
        // report their new index so they move.
        return i < 0 ? POSITION_NONE : i;
    }

    /**
     * 移除本adapter的全部Fragment，重建adapter前调用
     */
    public void clear(ViewPager viewPager) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            if (f.isAdded()) {
                ft.remove(f);
            }
        }
        // Commits synchronously and allows state loss, so the fragments are gone before a new
        // adapter is created, even after state has been saved.
        ft.commitNowAllowingStateLoss();
    }

    public void removeTabPage(int index) {
        // Out-of-range indexes are ignored.
        if (index < 0 || index >= fragments.size()) return;
        Fragment f = fragments.remove(index);
        // Removed at the same index to keep titles aligned with fragments, so titles must be a
        // modifiable list.
        titles.remove(index);
        if (f.isAdded()) {
            fm.beginTransaction().remove(f).commitNowAllowingStateLoss();
        }
        notifyDataSetChanged();
    }
}
