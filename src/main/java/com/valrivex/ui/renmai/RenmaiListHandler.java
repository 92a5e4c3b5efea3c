/*
 * Applies list updates to RenmaiActivity in response to message codes. Codes 1 and 6 only call
 * beginRefresh, and code 2 hides the footer. Code 3 hides the footer and appends resultList to
 * dataList. Codes 4 and 5 replace dataList with resultList and call beginRefresh, and code 4 then
 * calls refreshAll. The sender must fill resultList before sending 3, 4 or 5.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class RenmaiListHandler extends Handler {
    final RenmaiActivity activity;

    RenmaiListHandler(RenmaiActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.listView.beginRefresh();
                break;
            case 2:
                activity.listView.hideFootView();
                break;
            case 3:
                activity.listView.hideFootView();
                // Appending makes page results accumulate below the rows already shown, while
                // codes 4 and 5 start again from resultList alone.
                activity.dataList.addAll(activity.resultList);
                activity.adapter.notifyDataSetChanged();
                break;
            case 4:
                activity.dataList.clear();
                activity.dataList.addAll(activity.resultList);
                activity.adapter.notifyDataSetChanged();
                activity.listView.beginRefresh();
                activity.refreshAll();
                break;
            case 5:
                activity.dataList.clear();
                activity.dataList.addAll(activity.resultList);
                activity.adapter.notifyDataSetChanged();
                activity.listView.beginRefresh();
                break;
            case 6:
                activity.listView.beginRefresh();
                break;
        }
    }
}
