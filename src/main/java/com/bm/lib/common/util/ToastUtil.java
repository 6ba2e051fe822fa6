/*
 * Shows toasts either with an explicit context or with the static one stored by setContext. The
 * context-less methods do nothing until setContext has run. Every overload reaches show(Context,
 * String, int), which silently drops the call when the context or the message is null.
 */
package com.bm.lib.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The context-less methods use the application context given to setContext.
 */
public class ToastUtil {

    /**
     * Shared by every context-less overload; it stays null until setContext is called.
     */
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static void showShort(String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void show(String msg, int duration) {
        show(context, msg, duration);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
