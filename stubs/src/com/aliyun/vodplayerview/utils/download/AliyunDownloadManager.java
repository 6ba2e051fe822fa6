// Stand-in for the Aliyun player UI module's AliyunDownloadManager: no VOD service can be reached, so a download runs its callbacks on the main thread, writes a placeholder file at its save path and is recorded in DownloadDataProvider.
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.listener.RefreshStsCallback;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliyunDownloadManager {
    private static final String FORMAT = "mp4";
    private static AliyunDownloadManager sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AliyunDownloadMediaInfo, Runnable> running = new HashMap<AliyunDownloadMediaInfo, Runnable>();
    private int maxNum;
    private String encryptFilePath;
    private String downloadDir;
    private AliyunDownloadInfoListener listener;
    private RefreshStsCallback refreshStsCallback;

    private AliyunDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (sInstance == null) sInstance = new AliyunDownloadManager(context);
        return sInstance;
    }

    /**
     * The count is only stored and never read, so in this stub every started download runs at
     * once, while the SDK uses it to cap how many downloads run together.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * The path is only stored and never read here, while the SDK needs this file for encrypted
     * downloads.
     */
    public void setEncryptFilePath(String encryptFilePath) {
        this.encryptFilePath = encryptFilePath;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    public void setRefreshStsCallback(RefreshStsCallback refreshStsCallback) {
        this.refreshStsCallback = refreshStsCallback;
    }

    /** Lists the downloadable quality of the source (the one it asks for) through onPrepared. */
    public void prepareDownload(VidSts vidSts) {
        final List<AliyunDownloadMediaInfo> infos = new ArrayList<AliyunDownloadMediaInfo>();
        String name = vidSts.getVid() + "_" + vidSts.getQuality() + "." + FORMAT;
        infos.add(new AliyunDownloadMediaInfo(vidSts.getVid(), vidSts.getQuality(), vidSts.getTitle(), FORMAT, 0,
                new File(downloadDir, name).getPath()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPrepared(infos);
            }
        });
    }

    public void startDownload(final AliyunDownloadMediaInfo info) {
        if (running.containsKey(info)) return;
        VidSts sts = refreshStsCallback == null ? null
                : refreshStsCallback.refreshSts(info.getVid(), info.getQuality(), info.getFormat(), info.getTitle(), true);
        if (sts == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onError(info, ErrorCode.ERROR_STS_UNAVAILABLE, "no STS for " + info.getVid(), "");
                }
            });
            return;
        }
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                running.remove(info);
                save(info);
                DownloadDataProvider.getSingleton(context).addDownloadMediaInfo(info);
                if (listener == null) return;
                listener.onProgress(info, 100);
                listener.onCompletion(info);
            }
        };
        running.put(info, finish);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart(info);
            }
        });
        handler.post(finish);
    }

    /** Writes the downloaded file at its save path; no media can be fetched, so it holds the source's description. */
    private static void save(AliyunDownloadMediaInfo info) {
        File file = new File(info.getSavePath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(info.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        Runnable finish = running.remove(info);
        if (finish == null) return;
        handler.removeCallbacks(finish);
        if (listener != null) listener.onStop(info);
    }
}
