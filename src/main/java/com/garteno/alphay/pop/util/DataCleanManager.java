/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * both trees recursively and formats the byte count with a 1024-based unit. clearAllCache deletes
 * everything inside both trees but keeps the two top directories themselves.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 计算和清除应用缓存
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir may return null when external storage is unavailable, and
        // getFolderSize then counts that tree as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                // A subdirectory's children are removed first, because File.delete fails on a
                // directory that is not empty.
                child.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 once per unit and stops at TB, so 1536 bytes becomes 1.5 in KB and shows
        // as 1.50KB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
