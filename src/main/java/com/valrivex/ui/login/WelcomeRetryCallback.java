/*
 * Action for the malformed-data dialog, which posts code 5 just as the confirm callback does and
 * so also leads to the login screen.
 */
package com.valrivex.ui.login;

import com.valrivex.utils.Callback;

class WelcomeRetryCallback implements Callback {

    final WelcomeHandler welcomeHandler;

    WelcomeRetryCallback(WelcomeHandler welcomehandler) {
        super();
        welcomeHandler = welcomehandler;
    }

    @Override
    public void run() {
        welcomeHandler.activity.handler.sendEmptyMessage(5);
    }
}
