/*
 * A timer task that snaps a LoopView onto the nearest item boundary after a drag. On its first
 * tick it computes the remaining distance from the starting offset. Each tick then moves the
 * view's totalScrollY by about a tenth of what remains, and by at least one pixel, and posts
 * message 1000 so the handler redraws the view. When nothing remains, it cancels its own timer and
 * posts 3000 to end the snap.
 */
package com.garteno.alphay.dialog;

import java.util.Timer;
import java.util.TimerTask;

final class MTimer extends TimerTask {
    int remainingDistance;
    int step;
    final LoopView loopView;
    final int initialOffset;
    final Timer timer;

    MTimer(LoopView loopView, int i, Timer timer) {
        this.loopView = loopView;
        this.initialOffset = i;
        this.timer = timer;
        // Integer.MAX_VALUE marks the distance as not yet computed, so run works it out once, on
        // the first tick.
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remainingDistance == Integer.MAX_VALUE) {
            if (this.initialOffset < 0) {
                // The item height is lineSpacingMultiplier times maxTextHeight. With a height of
                // 40 and an offset of -30, 30 is more than 20, so the distance is -40 + 30 = -10
                // and the view moves on to the next item. An offset of -15 gives 15 and moves the
                // view back.
                if ((float) (-this.initialOffset) > (((float) this.loopView.lineSpacingMultiplier) * this.loopView.maxTextHeight) / 2.0F) {
                    this.remainingDistance = (int) (((float) (-this.loopView.lineSpacingMultiplier)) * this.loopView.maxTextHeight - ((float) this.initialOffset));
                } else {
                    this.remainingDistance = -this.initialOffset;
                }
            } else if ((float) this.initialOffset > (((float) this.loopView.lineSpacingMultiplier) * this.loopView.maxTextHeight) / 2.0F) {
                this.remainingDistance = (int) (((float) this.loopView.lineSpacingMultiplier) * this.loopView.maxTextHeight - ((float) this.initialOffset));
            } else {
                this.remainingDistance = -this.initialOffset;
            }
        }
        // A distance of 25 gives a step of 2. A distance of 5 truncates to 0, which is forced to
        // ±1 so the loop still finishes. A step never exceeds the distance, so the distance
        // reaches exactly 0.
        this.step = (int) (((float) this.remainingDistance) * 0.1F);
        if (this.step == 0) {
            if (this.remainingDistance < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        if (Math.abs(this.remainingDistance) <= 0) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(3000);
            return;
        }
        this.loopView.totalScrollY += this.step;
        this.loopView.handler.sendEmptyMessage(1000);
        this.remainingDistance -= this.step;
    }
}
