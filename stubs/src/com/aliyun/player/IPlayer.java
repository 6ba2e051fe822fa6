// Stand-in for the AliPlayer SDK's com.aliyun.player.IPlayer: the player callbacks the app listens to.
package com.aliyun.player;

public interface IPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }
}
