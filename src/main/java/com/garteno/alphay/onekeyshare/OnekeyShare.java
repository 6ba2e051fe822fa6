/*
 * Gathers share settings into a string-keyed map; show() looks up the platform named by
 * setPlatform, applies the SSO setting and callback, and shares the whole map as ShareParams.
 * setPlatform must be called before show, because the platform is looked up from that key.
 */
package com.garteno.alphay.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：收集分享参数，指定平台后直接分享
 */
public class OnekeyShare {
    /**
     * Every setter writes here, so keys that show does not read, such as silent or dialogMode,
     * reach the share only through the ShareParams built from this map.
     */
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private PlatformActionListener callback;

    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void setDialogMode() {
        params.put("dialogMode", true);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform((String) params.get("platform"));
        // Only a disableSSO entry equal to true passes true; without one this passes false.
        platform.SSOSetting(Boolean.TRUE.equals(params.get("disableSSO")));
        platform.setPlatformActionListener(callback);
        Platform.ShareParams shareParams = new Platform.ShareParams(params);
        // Any url makes it a webpage share; without one it goes out as text.
        shareParams.setShareType(params.get("url") != null ? Platform.SHARE_WEBPAGE : Platform.SHARE_TEXT);
        platform.share(shareParams);
    }
}
