/*
 * Sends an empty message with the given what code, and does nothing when the handler is null.
 */
package com.bm.lib.common.util;

import android.os.Handler;

public class MessageUtil {

    public static void sendMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
