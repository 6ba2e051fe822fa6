/*
 * Writes a bitmap into the shared Pictures directory under a millisecond timestamp name. It then
 * asks the media scanner to index the file and returns its absolute path, or null when writing
 * fails.
 */
package com.garteno.alphay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片保存到相册
 */
public class ImageSaveUtil {

    public static String saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Any format other than PNG is given the ".jpg" extension.
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, System.currentTimeMillis() + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after success and failure alike, so when recycle is true the caller must not
            // use the bitmap afterwards.
            if (recycle) {
                bitmap.recycle();
            }
        }
        // Reached only after a successful write; the scan broadcast lets the media store index the
        // new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
