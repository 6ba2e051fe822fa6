/*
 * Keeps each video's playback position in a private preferences file keyed by video id; a video
 * that was never saved returns 0.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录每个视频的播放位置，看完后清除
 */
public class VideoProgressUtils {
    private static final String FILE_NAME = "video_progress";

    public static int getVideoProgress(Context context, String vid) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(vid, 0);
    }

    public static void saveVideoProgress(Context context, String vid, int position, long duration) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Reaching or passing the duration removes the entry, so a finished video starts again
        // from 0.
        if (position >= duration) {
            editor.remove(vid);
        } else {
            editor.putInt(vid, position);
        }
        editor.apply();
    }
}
