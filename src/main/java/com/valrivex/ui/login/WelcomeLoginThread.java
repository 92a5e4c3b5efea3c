/*
 * Runs the welcome screen's login work off the main thread. It points the database at the current
 * uid's file and loads any saved user. With no saved user it asks the activity to log in over the
 * network; otherwise it caches the user, syncs data and posts code 2 to open the main screen.
 */
package com.valrivex.ui.login;

import com.android.connection.data.DataSyncTask;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

class WelcomeLoginThread extends Thread {

    final WelcomeActivity activity;

    WelcomeLoginThread(WelcomeActivity welcomeactivity) {
        super();
        activity = welcomeactivity;
    }

    @Override
    public void run() {
        DBHelper.isClosed = false;
        DBHelper.DATABASE_NAME = (new StringBuilder("renmai_"))
                .append(AppUtils.getUserInfoStore(activity).getUid())
                .append(".db").toString();
        activity.loginUser = LoginUserService.getLoginUser(activity);
        if (activity.loginUser == null) {
            activity.requestLogin();
        } else {
            DBHelper.isClosed = false;
            DBHelper.DATABASE_NAME = (new StringBuilder("renmai_"))
                    .append(AppUtils.getUserInfoStore(activity).getUid())
                    .append(".db").toString();
            LoginUserHolder.setCurrentUser(activity.loginUser);
            (new DataSyncTask(activity)).sync();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
