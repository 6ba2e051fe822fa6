// Stand-in for ShareSDK 2.x cn.sharesdk.framework.utils.ShareSDKR: resource ids by name.
package cn.sharesdk.framework.utils;

import android.content.Context;

public class ShareSDKR {
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
