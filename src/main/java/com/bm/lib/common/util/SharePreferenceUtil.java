/*
 * Reads and writes one private preferences file named by FILE_NAME. put and get choose the typed
 * setter or getter from the runtime class of the value or the default. A key must therefore be
 * read back with a default of the same type it was written with. readString and writeString are
 * String-only shortcuts.
 */
package com.bm.lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values are stored with the type of the value (put) or of the default (get).
 */
public class SharePreferenceUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including null and Double, is stored as its String.valueOf text: a
            // null value becomes the text null, and 2.5d becomes 2.5.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background; it
        // returns no success flag.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static String readString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void writeString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
