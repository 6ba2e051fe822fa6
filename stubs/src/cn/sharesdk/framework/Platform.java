// Stand-in for ShareSDK 2.x cn.sharesdk.framework.Platform: no share service can be reached, a share is reported back on the main thread.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_VIDEO = 6;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientPackage;
    private boolean disableSSO;
    private PlatformActionListener listener;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    /**
     * The flag is stored but never read here, whereas ShareSDK uses it to skip the installed
     * client and authorize through the web instead.
     */
    public void SSOSetting(boolean disable) {
        disableSSO = disable;
    }

    /** True when the platform's client app is installed. */
    public boolean isClientValid() {
        if (clientPackage == null || ShareSDK.context == null) return false;
        try {
            ShareSDK.context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * Nothing is sent. With a listener set, onComplete always arrives with an empty map, and
     * onError and onCancel are never called. With no listener the call does nothing. ShareSDK, by
     * contrast, sends the share to the platform and can report failure or cancellation.
     */
    public void share(final ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /** The values of one share, kept by key ("title", "text", "url", "imageUrl", "shareType", ...). */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<String, Object>(params);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
