/*
 * Pull-to-refresh list built on BMListView; it takes its edge tests from
 * PullToRefreshAdapterViewBase.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bm.lib.res.widget.BMListView;

public class PullToRefreshBMListView extends PullToRefreshAdapterViewBase<BMListView> {

    public PullToRefreshBMListView(Context context) {
        super(context);
    }

    public PullToRefreshBMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BMListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs go to the inner list, so attributes set in XML apply to the list itself.
        BMListView listView = new BMListView(context, attrs);
        // the pull header is the list's first row, so item positions count it (callers use position - 1)
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
