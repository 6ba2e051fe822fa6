// Stand-in for the Aliyun player UI module's DownloadDataProvider: the finished downloads, kept by DatabaseManager.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.List;

public class DownloadDataProvider {
    private static DownloadDataProvider sInstance;

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (sInstance == null) {
            DatabaseManager.getInstance().createDataBase(context);
            sInstance = new DownloadDataProvider();
        }
        return sInstance;
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        DatabaseManager.getInstance().insert(info);
    }

    public List<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        return DatabaseManager.getInstance().selectAll();
    }
}
