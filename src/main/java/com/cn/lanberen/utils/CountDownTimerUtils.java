/*
 * Turns a TextView into a countdown label, disabling it on each tick and re-enabling it with retry
 * text once the countdown ends.
 */
package com.cn.lanberen.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Verification code button countdown: disabled and showing "Ns" while running.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Adding 999 rounds up to whole seconds, so 4500 ms left shows 5s and 1 ms left shows 1s
        // rather than 0s.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
