/*
 * Pull-to-refresh base for AbsListView children. It supplies the edge tests that PullToRefreshBase
 * needs and forwards adapter and item-click setup to the inner view. A pull may start only when
 * the list is empty or scrolled fully to the matching edge, so the gesture does not compete with
 * normal list scrolling.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around an AbsListView (ListView, GridView).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        // With no items or no laid-out rows there is nothing to scroll, so both directions count
        // as ready.
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        // Position 0 must be visible and its top must not sit above the top padding. A first row
        // scrolled 1 px up, with top equal to padding minus 1, is not ready.
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        // Mirror of the start test: the last adapter position must be visible, and the last
        // child's bottom must be at or above the height minus the bottom padding.
        return view.getLastVisiblePosition() == view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
