package com.valrivex.ui.register;

import android.os.CountDownTimer;
import android.widget.Button;

class RegisterTestCountDownTimer extends CountDownTimer {

    final RegisterTestActivity activity;

    public RegisterTestCountDownTimer(RegisterTestActivity activity,
                                      long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.countdownButton.setText("重新获取验证码");
        this.activity.countdownButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.countdownButton.setClickable(false);
        Button button = this.activity.countdownButton;
        String text = "重新获取验证码" + "(" + millisUntilFinished / 1000L + "秒)";
        button.setText(text);
    }
}
