/*
 * Runs adapter updates on the handler's thread. Code 0 refreshes the adapter's list, and code 1
 * shows the message's string payload in a dialog on the adapter's activity. Any other code is
 * ignored.
 */
package com.valrivex.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class DynamicMessageHandler extends Handler {
    final ActivityAdapter adapter;
    DynamicMessageHandler(ActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // For code 1 the sender must put a String in obj, or this cast throws.
                String message = (String)msg.obj;
                AppUtils.showOnceDialog(adapter.activity, message);
                break;
            default:
        }
    }

}
