// Stand-in for the Aliyun player UI module's DatabaseManager: the SQLite store of finished downloads.
package com.aliyun.vodplayerview.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private static final DatabaseManager sInstance = new DatabaseManager();
    private SQLiteDatabase db;

    public static DatabaseManager getInstance() {
        return sInstance;
    }

    public synchronized void createDataBase(Context context) {
        if (db != null) return;
        db = context.getApplicationContext().openOrCreateDatabase("aliyun_download.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS download (vid TEXT, quality TEXT, title TEXT, format TEXT, size INTEGER, savePath TEXT PRIMARY KEY)");
    }

    public synchronized void insert(AliyunDownloadMediaInfo info) {
        ContentValues v = new ContentValues();
        v.put("vid", info.getVid());
        v.put("quality", info.getQuality());
        v.put("title", info.getTitle());
        v.put("format", info.getFormat());
        v.put("size", info.getSize());
        v.put("savePath", info.getSavePath());
        db.insertWithOnConflict("download", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<AliyunDownloadMediaInfo> selectAll() {
        List<AliyunDownloadMediaInfo> list = new ArrayList<AliyunDownloadMediaInfo>();
        Cursor c = db.query("download", new String[]{"vid", "quality", "title", "format", "size", "savePath"}, null, null, null, null, null);
        while (c.moveToNext()) {
            list.add(new AliyunDownloadMediaInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4), c.getString(5)));
        }
        c.close();
        return list;
    }
}
