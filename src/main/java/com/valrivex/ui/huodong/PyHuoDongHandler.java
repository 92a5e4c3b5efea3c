/*
 * Refreshes the PyHuoDong list on the main thread. Loaders place new rows in items, and the
 * message code chooses whether they replace listData (0, 8) or append (1), or whether the handler
 * only stops refreshing, shows or hides the ad, or sets the empty view.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 刷新列表
 */
class PyHuoDongHandler extends Handler {

	final PyHuoDong dong;

	PyHuoDongHandler(PyHuoDong pyHuoDong) {
		this.dong = pyHuoDong;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dong.listView.stopRefresh();
			// The empty view shows only when neither listData nor the arriving items hold a row.
			if (dong.listData != null && dong.listData.size() == 0 && (dong.items == null || dong.items.size() == 0)) {
				dong.hiddenLayout.setVisibility(View.VISIBLE);
			} else {
				dong.hiddenLayout.setVisibility(View.GONE);
			}
			// Rows are replaced only when items holds some, so under code 0 an empty result keeps
			// the current rows.
			if (dong.items != null && dong.items.size() > 0) {
				dong.listData.clear();
				dong.listData.addAll(dong.items);
				dong.adapter.notifyDataSetChanged();
				// Emptying items afterwards keeps the next message from adding the same rows
				// again.
				dong.items.clear();
			}

			break;
		case 1:
			if (dong.items != null && dong.items.size() > 0) {
				dong.listData.addAll(dong.items);
				dong.adapter.notifyDataSetChanged();
				dong.items.clear();
			}
			break;
		case 3:
			dong.showAdv();
			break;
		case 6:
			dong.advLayout.setVisibility(View.GONE);
			break;
		case 7:

			dong.listView.stopRefresh();
			if (dong.listData != null && dong.listData.size() == 0) {
				dong.hiddenLayout.setVisibility(View.VISIBLE);
			} else {
				dong.hiddenLayout.setVisibility(View.GONE);
			}
			break;
		case 8:

			dong.listView.stopRefresh();
			if (dong.items != null && dong.items.size() > 0) {
				dong.listData.clear();
				dong.listData.addAll(dong.items);
				dong.adapter.notifyDataSetChanged();
				dong.items.clear();
			} else {
				// Code 8 empties the list when nothing arrives but, unlike code 0, leaves
				// hiddenLayout as it was.
				dong.listData.clear();
				dong.adapter.notifyDataSetChanged();
			}
			break;
		}
	}

}
