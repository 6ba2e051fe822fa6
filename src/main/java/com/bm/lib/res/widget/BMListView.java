/*
 * Adds no behaviour to ListView; it is a distinct type with only the code and XML constructors.
 */
package com.bm.lib.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView refreshed by PullToRefreshBMListView.
 */
public class BMListView extends ListView {

    public BMListView(Context context) {
        super(context);
    }

    public BMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
