/*
 * Pull-to-refresh callback for the user's list. It clears noCache, reads "lastTime" from the
 * private "Time" preferences, which gives 0 when nothing is stored, and asks the activity to
 * request the list from that time.
 */
package com.valrivex.ui.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrivex.ui.view.SimpleCallback;
import com.valrivex.utils.AppUtils;

class BusinessMineRefreshListener implements SimpleCallback {
    final BusinessMineActivity activity;

    BusinessMineRefreshListener(BusinessMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.noCache = false;
        SharedPreferences preferences = activity.getSharedPreferences("Time",
                Context.MODE_PRIVATE);
        Long lastTime = preferences.getLong("lastTime", 0);
        AppUtils.logDebug("NBA", "lastTime下拉刷新取出 = " + lastTime);
        activity.requestList(lastTime);
    }

}
