// Stand-in for the AliPlayer SDK's com.aliyun.player.AliPlayer: no decoder or renderer, it keeps the playback state on a clock and fires the callbacks on the main thread.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public class AliPlayer implements IPlayer {
    /** Length given to every source, as no media can be read. */
    public static final long MEDIA_DURATION = 10 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object source;
    private long duration;
    private long position;
    private long startedAt;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnRenderingStartListener onRenderingStartListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        }
    };

    public void setDataSource(VidSts vidSts) {
        setSource(vidSts);
    }

    public void setDataSource(UrlSource urlSource) {
        setSource(urlSource);
    }

    private void setSource(Object s) {
        stop();
        source = s;
        duration = 0;
        position = 0;
        rendered = false;
    }

    public Object getSource() {
        return source;
    }

    /**
     * Preparing reads nothing; it only posts onPrepared and gives every source the fixed
     * MEDIA_DURATION, whereas AliPlayer loads the source, reports its real length, and can report
     * an error instead.
     */
    public void prepare() {
        if (source == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                duration = MEDIA_DURATION;
                if (onPreparedListener != null) onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
                }
            });
        }
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, MEDIA_DURATION));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - position);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The position comes from the clock rather than from decoded frames. For example, playing from
     * 5000 for 3000 ms of uptime gives 8000, never more than the duration.
     */
    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    /** Stops playback and drops pending callbacks. */
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onRenderingStartListener = null;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }
}
