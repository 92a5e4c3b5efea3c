/*
 * Forwards each received intent to the owning activity's onReceiveBroadcast hook, which does
 * nothing unless a subclass overrides it.
 */
package com.valrivex.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseActivity$MyBroadcastReceiver
    extends BroadcastReceiver
{

    final BaseActivity activity;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.onReceiveBroadcast(intent);
    }

    public BaseActivity$MyBroadcastReceiver(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }
}
