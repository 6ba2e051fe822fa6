/*
 * Keeps removed page views in a stack and offers the most recently removed one to getView, so
 * pages reuse views instead of always building new ones.
 */
package com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * PagerAdapter whose page views are kept when removed and handed back to getView as convertView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayDeque<View> scrapViews = new ArrayDeque<View>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll gives null when no view is stored, so getView must then create one; a reused view
        // may have shown any position and needs full rebinding.
        View view = getView(position, scrapViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
