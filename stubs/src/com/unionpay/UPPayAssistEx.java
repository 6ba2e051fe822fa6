// Stand-in for UnionPay's com.unionpay.UPPayAssistEx: the UnionPay payment client can't be had, so no payment starts.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        // Always PLUGIN_NOT_FOUND and starts nothing, unlike UnionPay's, which opens the payment
        // when its plugin is installed.
        return PLUGIN_NOT_FOUND;
    }
}
