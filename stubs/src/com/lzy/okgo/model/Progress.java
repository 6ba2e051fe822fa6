// Stand-in for OkGo 3.x's Progress (com.lzy.okgo.model): transfer progress reported to callbacks.
package com.lzy.okgo.model;

public class Progress {

    /** Done part of the transfer, 0..1. */
    public float fraction;
}
