// Stand-in for chinaums' com.chinaums.pppay.unify.UnifyPayPlugin: no payment client can be reached, so every request answers unpaid (cancelled) unless a test set the next result.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    public static final String CODE_CANCEL = "1000";

    private static UnifyPayPlugin sInstance;
    private static String nextCode;
    private static String nextInfo;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appId;
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) sInstance = new UnifyPayPlugin();
        return sInstance;
    }

    /** For tests only: the result of the next request, instead of the cancelled one. */
    public static void setNextResultForTest(String resultCode, String resultInfo) {
        nextCode = resultCode;
        nextInfo = resultInfo;
    }

    public void initialize(String appId) {
        this.appId = appId;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /**
     * The request is never read, so every channel gets the same queued or cancelled result,
     * whereas the SDK passes the order data to the chosen payment app.
     */
    public void sendPayRequest(UnifyPayRequest request) {
        final String code = nextCode != null ? nextCode : CODE_CANCEL;
        final String info = nextCode != null ? nextInfo : "用户取消支付";
        nextCode = null;
        nextInfo = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onResult(code, info);
            }
        });
    }
}
