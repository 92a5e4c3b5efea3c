/*
 * Hands every received intent, whatever its action, to handleNotification on the
 * RenmaiCardListActivity it was constructed with.
 */
package com.valrivex.ui.renmai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RenmaiCardListActivity$MyBroadcastReceiver extends BroadcastReceiver {
    final RenmaiCardListActivity activity;

    public RenmaiCardListActivity$MyBroadcastReceiver(RenmaiCardListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleNotification(intent);
    }
}
