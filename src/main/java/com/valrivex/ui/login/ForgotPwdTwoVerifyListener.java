/*
 * Handles a verify click by reading the typed code. It shows a prompt toast if the code is empty,
 * and otherwise passes the mobile number and code to the activity's check.
 */
package com.valrivex.ui.login;

import android.view.View;
import android.widget.Toast;

class ForgotPwdTwoVerifyListener
        implements android.view.View.OnClickListener {

    final ForgotPwdTwoActivity activity;

    ForgotPwdTwoVerifyListener(ForgotPwdTwoActivity forgotpwdtwoactivity) {
        activity = forgotpwdtwoactivity;
    }

    @Override
    public void onClick(View view) {

        String code = activity.codeInput.getText().toString();
        // Only the exact empty string is rejected, so whitespace-only input still goes to the
        // check.
        if ("".equals(code)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), "请输入验证码！", Toast.LENGTH_LONG);
            toast.show();
        } else {
            activity.checkAuthCode(activity.mobile, code);
        }
    }
}
