/*
 * Scrolls a LoopView to the item at targetIndex in fixed steps. The first tick computes the pixel
 * distance as the index difference times the item height, and picks the direction. Each later tick
 * moves totalScrollY by 10 pixels and posts 1000 for a redraw, shortening the last step so it
 * lands exactly. Once less than one pixel remains, it cancels its timer and posts 2000.
 */
package com.garteno.alphay.dialog;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {
    float remainingDistance;
    float velocity;
    final int targetIndex;
    final LoopView loopView;
    final Timer timer;

    MyTimerTask(LoopView loopView, int i, Timer timer) {
        this.loopView = loopView;
        this.targetIndex = i;
        this.timer = timer;
        // This float value marks the distance and direction as not yet computed.
        this.remainingDistance = 2.147484E09F;
        this.velocity = 0.0F;
    }

    @Override
    public final void run() {
        if (this.remainingDistance == 2.147484E09F) {
            this.remainingDistance = (float) (this.targetIndex - LoopView.getSelectItem(this.loopView)) * ((float) this.loopView.lineSpacingMultiplier) * this.loopView.maxTextHeight;
            if (this.targetIndex > LoopView.getSelectItem(this.loopView)) {
                this.velocity = -1000.0F;
            } else {
                this.velocity = 1000.0F;
            }
        }

        if (Math.abs(this.remainingDistance) < 1.0F) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(2000);
        } else {
            // Because velocity is ±1000, d is always ±10 pixels per tick.
            int d = (int) (10.0F * this.velocity / 1000.0F);//决定滚动速度
            // With 4 pixels left and d = -10, d becomes -4, so the view stops exactly on the
            // target.
            if (Math.abs(this.remainingDistance) < (float) Math.abs(d)) {
                d = (int) (-this.remainingDistance);
            }

            this.loopView.totalScrollY -= d;
            this.remainingDistance = this.remainingDistance + (float) d;
            this.loopView.handler.sendEmptyMessage(1000);
        }
    }
}
