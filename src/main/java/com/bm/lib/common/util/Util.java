/*
 * Reports whether external storage is in the mounted, read-write state.
 */
package com.bm.lib.common.util;

import android.os.Environment;

public class Util {

    public static boolean checkSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
