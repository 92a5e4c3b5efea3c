/*
 * Turns result codes posted by the step-two screen into UI actions on the handler's thread. Codes
 * 1 and 3 toast the activity's current message, and code 2 moves on to step three.
 */
package com.valrivex.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valrivex.R;

class ForgotPwdTwoHandler extends Handler {

    final ForgotPwdTwoActivity activity;

    ForgotPwdTwoHandler(ForgotPwdTwoActivity forgotpwdtwoactivity) {
        super();
        activity = forgotpwdtwoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Cases 3 and 1 share one toast that reads activity.message, so that field must hold
            // the text before either code is sent.
            case 3:
            case 1:
                Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_LONG).show();
                break;

            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("mobile", activity.mobile);
                bundle.putString("code", activity.code);
                // The mobile number and code travel as extras for step three, and finishing
                // removes step two from the back stack.
                Intent intent = new Intent(activity.getApplicationContext(), ForgotPwdThreeActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
                break;
        }
    }
}
