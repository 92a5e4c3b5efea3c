/*
 * Applies request results to RenmaiNearby's list on the handler's thread. what 3 only ends the
 * refresh, and what 5 replaces dataList with items. Any other value empties dataList. Both data
 * cases notify the adapter before ending the refresh.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class NearbyHandler extends Handler {
	final RenmaiNearby nearby;
	NearbyHandler(RenmaiNearby nearby) {
		this.nearby = nearby;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			nearby.listView.stopRefresh();
			return;
		case 5:
			nearby.dataList.clear();
			nearby.dataList.addAll(nearby.items);
			nearby.adapter.notifyDataSetChanged();
			nearby.listView.stopRefresh();
			return;
		default:
			nearby.dataList.clear();
			nearby.adapter.notifyDataSetChanged();
			nearby.listView.stopRefresh();
		}
	}
}
