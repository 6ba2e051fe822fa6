// Stand-in for the Aliyun player UI module's RefreshStsCallback: fresh STS credentials for a download.
package com.aliyun.vodplayerview.listener;

import com.aliyun.player.source.VidSts;

public interface RefreshStsCallback {
    VidSts refreshSts(String vid, String quality, String format, String title, boolean encript);
}
