/*
 * Reacts to connectivity broadcasts by asking the owning NotificationService to connect when the
 * active network is connected, and to disconnect when there is no active network at all. An active
 * network that exists but is not connected triggers neither call.
 */
package com.android.connection.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 名称：ConnectivityReceiver.java
 * 描述：网络连接状况的广播接收器
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * The service whose connect and disconnect methods queue the actual work.
     */
    private NotificationService service;

    /**
     * 创建一个新的实例 ConnectivityReceiver.
     *
     * @param service
     */
    public ConnectivityReceiver(NotificationService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Log.d("ConnectivityReceiver", "ConnectivityReceiver.onReceive()...");
        Log.d("ConnectivityReceiver", "action=" + intent.getAction());

        // 获取联网状态
        android.net.ConnectivityManager conn = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no network is active, which is the only case that leads to a
        // disconnect.
        NetworkInfo info = conn.getActiveNetworkInfo();

        if (info != null) {
            Log.d("ConnectivityReceiver", "网络类型  ： " + info.getTypeName());
            Log.d("ConnectivityReceiver", "网络状态  ： " + info.getState());

            // 如果网络连接成功
            if (info.isConnected()) {
                Log.i("ConnectivityReceiver", "网络连接...");
                service.connectServer();
            }
        } else {
            Log.e("ConnectivityReceiver", "网络不可用！");
            service.disconnectServer();
        }
    }
}
