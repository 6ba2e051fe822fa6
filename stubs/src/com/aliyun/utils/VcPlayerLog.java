// Stand-in for the AliPlayer SDK's com.aliyun.utils.VcPlayerLog: player logging.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
