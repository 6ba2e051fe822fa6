// Stand-in for the Aliyun player UI module's AliyunVodPlayerView: a video view whose player keeps state only (no renderer).
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.quality.QualityView;

/**
 * Adds only a black background and a top control bar over a player that keeps state, with no video
 * surface, gesture layer, tips or quality and speed panels, unlike the UI module's full player
 * view.
 */
public class AliyunVodPlayerView extends FrameLayout {
    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    private final AliPlayer mAliPlayer = new AliPlayer();
    /**
     * A plain holder of the current quality string, not a view shown in the layout as in the UI
     * module.
     */
    private final QualityView mQualityView = new QualityView();
    private final ControlView mControlView;
    private OnSeekStartListener mOnSeekStartListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setVidSts(VidSts vidSts) {
        setVidSts(vidSts, 0);
    }

    /** Plays the source from startPosition (ms). */
    public void setVidSts(VidSts vidSts, int startPosition) {
        mQualityView.setCurrentQuality(vidSts.getQuality());
        mAliPlayer.setDataSource(vidSts);
        mAliPlayer.prepare();
        if (startPosition > 0) mAliPlayer.seekTo(startPosition);
    }

    public AliPlayer getAliyunVodPlayer() {
        return mAliPlayer;
    }

    public QualityView getQualityView() {
        return mQualityView;
    }

    public void start() {
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public void stop() {
        mAliPlayer.stop();
    }

    public void seekTo(int position) {
        if (mOnSeekStartListener != null) mOnSeekStartListener.onSeekStart(position);
        mAliPlayer.seekTo(position);
    }

    public int getDuration() {
        return (int) mAliPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mAliPlayer.getCurrentPosition();
    }

    public void onResume() {
        // No surface to restore: the player state lives on.
    }

    public void onDestroy() {
        mAliPlayer.release();
    }

    public void setSeekEnable(boolean enable) {
        mControlView.setSeekEnable(enable);
    }

    public void setControlBarCanShow(boolean canShow) {
        mControlView.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setViewOutCanShow(boolean canShow) {
        mControlView.setVideoOutVisible(canShow);
    }

    public void setOnBackClickListener(ControlView.OnBackClickListener l) {
        mControlView.setOnBackClickListener(l);
    }

    public void setOnVideoOutClickListener(ControlView.OnVideoOutClickListener l) {
        mControlView.setOnVideoOutClickListener(l);
    }

    public void setOnSeekStartListener(OnSeekStartListener l) {
        mOnSeekStartListener = l;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        mAliPlayer.setOnSeekCompleteListener(l);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        mAliPlayer.setOnPreparedListener(l);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        mAliPlayer.setOnCompletionListener(l);
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        mAliPlayer.setOnRenderingStartListener(l);
    }
}
