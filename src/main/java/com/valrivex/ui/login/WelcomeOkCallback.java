/*
 * Confirm action for the welcome error dialog, which posts code 5 to the activity's handler so the
 * login screen opens.
 */
package com.valrivex.ui.login;

import com.valrivex.utils.Callback;

class WelcomeOkCallback implements Callback {

    final WelcomeHandler welcomeHandler;

    WelcomeOkCallback(WelcomeHandler welcomehandler) {
        super();
        welcomeHandler = welcomehandler;
    }

    @Override
    public void run() {
        welcomeHandler.activity.handler.sendEmptyMessage(5);
    }
}
