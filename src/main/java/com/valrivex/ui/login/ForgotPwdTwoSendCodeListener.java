/*
 * Handles a resend click by asking the activity to request a new code for its stored mobile
 * number, then starting the countdown that locks the button.
 */
package com.valrivex.ui.login;

import android.view.View;

class ForgotPwdTwoSendCodeListener implements android.view.View.OnClickListener {

    final ForgotPwdTwoActivity activity;

    ForgotPwdTwoSendCodeListener(ForgotPwdTwoActivity forgotpwdtwoactivity) {
        activity = forgotpwdtwoactivity;
    }

    @Override
    public void onClick(View view) {

        activity.requestAuthCode(activity.mobile);
        activity.countDownTimer.start();
    }
}
