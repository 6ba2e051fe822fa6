// Stand-in for the Aliyun player UI module's ControlView: the bar over the video with the back and "video out" buttons.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Builds only a back icon and a hidden right-hand icon in code, with no play button, seek bar or
 * quality picker, unlike the UI module's control bar, which inflates a full layout.
 */
public class ControlView extends LinearLayout {
    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnVideoOutClickListener {
        void onVideoClick();
    }

    private final ImageView backView;
    private final ImageView videoOutView;
    private OnBackClickListener onBackClickListener;
    private OnVideoOutClickListener onVideoOutClickListener;
    private boolean seekEnable = true;

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) onBackClickListener.onClick();
            }
        });
        addView(backView);
        videoOutView = new ImageView(context);
        videoOutView.setImageResource(android.R.drawable.ic_menu_crop);
        videoOutView.setVisibility(GONE);
        videoOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVideoOutClickListener != null) onVideoOutClickListener.onVideoClick();
            }
        });
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(new View(context), lp);
        addView(videoOutView);
    }

    public void setOnBackClickListener(OnBackClickListener l) {
        onBackClickListener = l;
    }

    public void setOnVideoOutClickListener(OnVideoOutClickListener l) {
        onVideoOutClickListener = l;
    }

    public void setVideoOutVisible(boolean visible) {
        videoOutView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSeekEnable(boolean seekEnable) {
        this.seekEnable = seekEnable;
    }

    public boolean isSeekEnable() {
        return seekEnable;
    }
}
