/*
 * Caches the logged-in user in a static field. On a miss it loads the user lazily from the
 * per-user database, whose file name is built from the stored uid.
 */
package com.valrivex.ui.login;

import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

public class LoginUserHolder {
    public static LoginUser getCurrentUser() {
        // A cached user without an auth token secret counts as absent and is reloaded. The
        // database name is switched before the load so the matching file is read.
        if (currentUser == null ||
                currentUser.getAuth_token_secret() == null) {
            DBHelper.isClosed = false;
            DBHelper.DATABASE_NAME = new StringBuilder()
                    .append("renmai_")
                    .append(AppUtils.getUserInfoStore(RenmaiApp.instance).getUid())
                    .append(".db")
                    .toString();
            currentUser = LoginUserService.getLoginUser(RenmaiApp.instance);
            AppUtils.logDebug("long", new StringBuilder()
                    .append("User:")
                    .append(currentUser.toString()).toString());
        }
        return currentUser;
    }

    public static void setCurrentUser(LoginUser loginUser) {
        // The first caller wins, and later calls are ignored while a user is cached.
        if (currentUser == null) {
            AppUtils.logDebugLabeled("long", "loginuser", loginUser);
            currentUser = loginUser;
        }
    }

    public static LoginUser currentUser;
}
