/*
 * Pull-to-refresh wrapper around a ListView made from this view's XML attributes, with the pull
 * header already placed as the list's first row.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is passed on as well, so list attributes written on this view in XML take effect
        // on the inner list.
        ListView listView = new ListView(context, attrs);
        // the pull header is the list's first row, so item positions count it (callers use position - 1)
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
