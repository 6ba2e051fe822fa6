/*
 * Turns the codes posted by the scroll timer tasks into LoopView calls: 1000 redraws the view,
 * 2000 finishes an item scroll, and 3000 finishes a snap.
 */
package com.garteno.alphay.dialog;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopView;

    MessageHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            this.loopView.invalidate();
        }

        if (message.what == 2000) {
            LoopView.onItemScrollFinished(this.loopView);
        } else if (message.what == 3000) {
            this.loopView.onSmoothScrollFinished();
        }

        super.handleMessage(message);
    }
}
