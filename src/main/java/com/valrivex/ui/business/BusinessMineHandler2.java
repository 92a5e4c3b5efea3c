/*
 * Turns messages into UI feedback on the Looper of the thread that built the adapter. For what 1
 * it stores msg.obj as messageText and shows it in a long toast. For what 2 it also calls
 * notifyDataSetChanged and shows messageText followed by a fixed suffix, using duration 1, which
 * is Toast.LENGTH_LONG. Other codes are ignored.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BusinessMineHandler2 extends Handler {
    final BusinessMineAdapter adapter;

    BusinessMineHandler2(BusinessMineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.adapter.messageText = (String) msg.obj;
                Toast.makeText(this.adapter.getContext(), this.adapter.messageText, Toast.LENGTH_LONG).show();
                break;
            case 2:
                this.adapter.messageText = (String) msg.obj;
                this.adapter.notifyDataSetChanged();
                Toast.makeText(this.adapter.getContext(),
                        new StringBuilder(String.valueOf(this.adapter.messageText)).append("已重新发布").toString(), 1)
                        .show();
                break;
        }
    }
}
