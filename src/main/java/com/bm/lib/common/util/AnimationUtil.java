/*
 * Starts and stops an endless spin on an ImageView.
 */
package com.bm.lib.common.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class AnimationUtil {

    public static void startRotateAnimation(ImageView imageView) {
        // Turns from 0 to 360 degrees about the view's own centre (0.5 of its width and height).
        // One turn takes 1000 ms, and the linear interpolator with infinite repeats keeps the
        // speed even across loops.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    public static void stopRotateAnimation(ImageView imageView) {
        imageView.clearAnimation();
    }
}
