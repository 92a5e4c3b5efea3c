/*
 * Applies PyHuoDongActivity's parsed items to its list on the handler's thread. Code 0 ends the
 * pull refresh and replaces listData with page 1, and code 1 appends a following page. Both hide
 * the loading indicator and empty items after copying.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PyHuoDongActivityHandler extends Handler {
	
	final PyHuoDongActivity activity;
	
	PyHuoDongActivityHandler(PyHuoDongActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			activity.loadingLayout.setVisibility(View.GONE);
			if (activity.items != null && activity.items.size() > 0) {
				activity.listData.clear();
				activity.listData.addAll(activity.items);
				activity.adapter.notifyDataSetChanged();
				activity.items.clear();
			}
			break;
		case 1:
			// Code 1 uses INVISIBLE, which keeps the indicator's space, while code 0 uses GONE.
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			if (activity.items != null && activity.items.size() > 0) {
				activity.listData.addAll(activity.items);
				activity.adapter.notifyDataSetChanged();
				activity.items.clear();
			}
			break;

		default:
			break;
		}
	};

}
