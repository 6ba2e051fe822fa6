/*
 * Reads the screen size in pixels. The width comes from the resource display metrics, and the full
 * height from the display's real metrics, which include the system bars that the ordinary metrics
 * leave out.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 包括状态栏和导航栏在内的屏幕高度
     */
    public static int getTotalScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
