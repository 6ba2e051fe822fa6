/*
 * Runs a countdown on a button: each tick disables it and shows the seconds left, and at the end
 * it is enabled again with retry text.
 */
package com.garteno.alphay.pop.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时
 */
public class TimeCountUtil extends CountDownTimer {
    private final Button button;

    public TimeCountUtil(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division shows whole seconds, so 59400 ms left shows as 59s.
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
