/*
 * Checks and requests runtime permissions under one fixed request code, and reduces the system's
 * answer to a single granted flag passed to a callback. The activity calls
 * requestRequiredPermissions, then forwards its permission result to
 * handleRequestPermissionsResult.
 */
package com.garteno.alphay.pop.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请
 */
public class PermissionUtils {
    public static final int REQUEST_CODE_PERMISSIONS = 1;

    public interface GrantedResultDelgate {
        void onPermissionGrantedResult(boolean granted);
    }

    public static boolean hasRequiredPermissions(Context context, String[] permissions) {
        // Returns false at the first missing permission; an empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestRequiredPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS);
    }

    public static void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                      Activity activity, GrantedResultDelgate delegate) {
        // An empty result array counts as denied, and any single denial makes the whole result
        // false; requestCode and activity are not read.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        delegate.onPermissionGrantedResult(granted);
    }
}
