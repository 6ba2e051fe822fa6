/*
 * Reads this app's own version name from the package manager, and gives an empty string if the
 * package lookup fails.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
