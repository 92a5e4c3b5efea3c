/*
 * Drives the resend button on the forgot-password step-two screen. While counting down it locks
 * the button and shows the seconds left, and when the count finishes it unlocks the button and
 * restores its label.
 */
package com.valrivex.ui.login;

import android.os.CountDownTimer;

class ForgotPwdCountDownTimer extends CountDownTimer {

    final ForgotPwdTwoActivity activity;

    public ForgotPwdCountDownTimer(ForgotPwdTwoActivity forgotpwdtwoactivity, long l, long l1) {
        super(l, l1);
        activity = forgotpwdtwoactivity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setText("重新获取验证码");
        activity.resendButton.setClickable(true);
    }

    @Override
    public void onTick(long l) {
        activity.resendButton.setClickable(false);
        // Integer division truncates, so 59,400 ms remaining shows as 59.
        activity.resendButton.setText((new StringBuilder("重新获取验证码(")).append(l / 1000L).append("秒)").toString());
    }
}
