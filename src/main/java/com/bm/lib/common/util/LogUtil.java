/*
 * Forwards each call to the matching android.util.Log level.
 */
package com.bm.lib.common.util;

import android.util.Log;

/**
 * android.util.Log that also takes a null message.
 */
public class LogUtil {

    public static void v(String tag, String msg) {
        // String.valueOf turns a null msg into the text null before it reaches Log; the other
        // levels do the same.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
