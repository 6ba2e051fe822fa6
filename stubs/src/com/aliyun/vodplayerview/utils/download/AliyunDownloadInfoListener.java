// Stand-in for the Aliyun player UI module's AliyunDownloadInfoListener: download progress callbacks.
package com.aliyun.vodplayerview.utils.download;

import com.aliyun.player.bean.ErrorCode;

import java.util.List;

public interface AliyunDownloadInfoListener {
    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId);

    void onWait(AliyunDownloadMediaInfo info);

    void onFileProgress(AliyunDownloadMediaInfo info);

    void onAdd(AliyunDownloadMediaInfo info);

    void onDelete(AliyunDownloadMediaInfo info);

    void onDeleteAll();
}
