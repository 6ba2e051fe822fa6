/*
 * Stateless apart from the optional customize callback, which runs on every share just before the
 * platform is called and may edit the params in place.
 */
package com.bm.lib.res.widget.share;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Turns the share map into ShareParams, lets the callback adjust them, and shares.
 */
public class ShareCore {

    private ShareContentCustomizeCallback customizeCallback;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public boolean share(Platform platform, HashMap<String, Object> data) {
        if (platform == null || data == null) {
            return false;
        }
        Platform.ShareParams params = new Platform.ShareParams(data);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
        // true only means share was called; the outcome is not reported here.
        return true;
    }
}
