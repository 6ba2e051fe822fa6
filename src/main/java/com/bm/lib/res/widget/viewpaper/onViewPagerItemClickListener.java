/*
 * A callback that reports a click on a pager item with its position.
 */
package com.bm.lib.res.widget.viewpaper;

import android.view.View;

public interface onViewPagerItemClickListener {

    void onClick(View view, int position);

}
