package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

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
        return new BMListView(context, attrs);
    }
}
