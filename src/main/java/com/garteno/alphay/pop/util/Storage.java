/*
 * Gives the storage locations used for the player file and for downloaded videos. One is a fixed
 * file in a folder on external storage, copied there from the app's assets; the other is a video
 * folder inside the app's external files directory.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 播放器加密文件和下载视频的存放位置
 */
public class Storage {
    private static final String ENCRYPTED_FILE = "encryptedApp.dat";

    public static File getEncryptedFile() {
        return new File(Environment.getExternalStorageDirectory(), "aliyun" + File.separator + ENCRYPTED_FILE);
    }

    public static void moveEncryptedToStorage(AssetManager assetManager) {
        File file = getEncryptedFile();
        // Creates the parent folder first so the output stream can open the file.
        file.getParentFile().mkdirs();
        try (InputStream in = assetManager.open(ENCRYPTED_FILE); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A failed copy is only logged, and a partly written file may be left behind.
            Log.e("Storage", "moveEncryptedToStorage", e);
        }
    }

    public static File getVideoDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "video");
        dir.mkdirs();
        return dir;
    }
}
