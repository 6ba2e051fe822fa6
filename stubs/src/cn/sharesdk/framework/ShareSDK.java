// Stand-in for ShareSDK 2.x cn.sharesdk.framework.ShareSDK: init and platforms by name.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    static Context context;
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * The app key is ignored in this stub, whereas ShareSDK uses it to identify the app.
     */
    public static void initSDK(Context c, String appKey) {
        initSDK(c);
    }

    public static void logDemoEvent(int event, Platform platform) {
        Log.d("ShareSDK", "event " + event + (platform == null ? "" : " " + platform.getName()));
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else if (QQ.NAME.equals(name)) p = new QQ();
            else if (SinaWeibo.NAME.equals(name)) p = new SinaWeibo();
            else p = new Platform(name, null);
            platforms.put(name, p);
        }
        return p;
    }
}
