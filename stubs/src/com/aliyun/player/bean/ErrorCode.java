// Stand-in for the AliPlayer SDK's com.aliyun.player.bean.ErrorCode: the error reported to listeners.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The download credentials (STS) could not be had. */
    ERROR_STS_UNAVAILABLE(-1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
