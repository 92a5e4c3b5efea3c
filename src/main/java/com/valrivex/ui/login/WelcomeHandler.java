/*
 * Drives the welcome screen's login flow on the handler's thread by message code. Code 6 handles a
 * login reply: on success it caches the user and posts a follow-up login request; otherwise it
 * posts code 4. Code 4 shows the activity's message in a confirm dialog whose callback posts code
 * 5, which opens the login screen. Code 1 saves the user into the per-uid database, syncs, and
 * opens either the guide or the main screen. Code 2 opens the main screen directly, and code 7
 * reports malformed reply data.
 */
package com.valrivex.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.connection.data.DataSyncTask;
import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.ui.main.MainRenmaiActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeactivity) {
        super();
        activity = welcomeactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.prefs.setLogin(false);
                activity.prefs.setUid(activity.loginUser.getUid());
                DBHelper.isClosed = false;
                // The database name is rebuilt from the stored uid before saving so the user lands
                // in that uid's own file, for example renmai_42.db for uid 42.
                DBHelper.DATABASE_NAME = (new StringBuilder("renmai_"))
                        .append(AppUtils.getUserInfoStore(activity).getUid())
                        .append(".db").toString();
                LoginUserService.saveLoginUser(activity, activity.loginUser);
                (new DataSyncTask(activity)).sync();
                // A first launch goes to the guide pages and clears the flag so later launches
                // skip it. The log line reads the flag after clearing, so it prints false.
                if (activity.prefs.getFirst()) {
                    activity.prefs.setFirst(false);
                    Intent intent = new Intent(activity, NavigationActiviy.class);
                    activity.startActivity(intent);
                    AppUtils.logDebug("AK", (new StringBuilder("isFirstEnter2 = "))
                            .append(activity.prefs.getFirst()).toString());
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent1 = new Intent(activity, MainRenmaiActivity.class);
                    activity.startActivity(intent1);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                AppUtils.dismissSmallProgress();
                break;
            case 2:
                Intent intent2 = new Intent(activity, MainRenmaiActivity.class);
                activity.startActivity(intent2);
                activity.finish();
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case 4:
                AppUtils.dismissSmallProgress();
                AppUtils.showChoiceDialog(activity.context, activity.message,
                        "确定",
                        new WelcomeOkCallback(this));
                break;

            case 5:
                Intent intent3 = new Intent(activity, LoginActivity.class);
                // The entered name reaches the login screen through a static field set before that
                // screen starts.
                LoginActivity.savedUsername = activity.uname;
                activity.startActivity(intent3);
                activity.finish();
                activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case 6:
                // A success value of 1 means the login worked; any other value goes through code 4
                // so the user sees the activity's message.
                if (activity.loginUser.getSuccess() == 1) {
                    RequestParams requestparams = new RequestParams();
                    requestparams.put("uid", activity.loginUser.getUid());
                    requestparams.put("uname", activity.loginUser.getUname());
                    requestparams.put("hashcard", activity.loginUser.getHashcard());
                    requestparams.put("devicetoken", activity.token);
                    requestparams.put("auth", activity.loginUser.getAuth());
                    requestparams.put("requestWho", "openfire");
                    requestparams.put("platform", "android");
                    // The user is cached in both the static holder and the application object
                    // before the follow-up request is sent, so later screens can find it.
                    LoginUserHolder.setCurrentUser(activity.loginUser);
                    ((RenmaiApp) activity.getApplication()).setLoginUser(activity.loginUser);
                    activity.prefs.setLogin(false);
                    activity.prefs.setUid(activity.loginUser.getUid());
                    activity.sendPostRequest("http://xmpp.service.example/app/api/askuser.json?", requestparams, RequestType.LOGIN_XMPP);
                } else {
                    activity.handler.sendEmptyMessage(4);
                }
                break;

            case 7:
                AppUtils.showChoiceDialog(activity.context, "返回数据异常", "确定",
                        new WelcomeRetryCallback(this));
                break;
        }
    }
}
