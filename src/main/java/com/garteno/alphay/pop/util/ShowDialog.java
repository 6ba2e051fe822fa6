/*
 * Holds at most one progress dialog in a static field: showing a dialog closes any earlier one
 * first, and cancelling dismisses the dialog and forgets it.
 */
package com.garteno.alphay.pop.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.garteno.alphay.dialog.AlphayProgressDialog;

/**
 * 全局加载框：同一时间只显示一个
 */
public class ShowDialog {
    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        cancelProgressDialog();
        // No dialog is shown for a finishing activity, because its window is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new AlphayProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancelProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所属界面已销毁
            }
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        dialog = null;
    }
}
