/*
 * Reads the screen width, in pixels, from the context's display metrics.
 */
package com.bm.lib.common.util;

import android.content.Context;

public class DisplayUtils {

    /** screen width in pixels */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
