/*
 * Applies RenmaiVip's results to its card list. 5 and 4 replace cards with dataList, and 3 appends
 * dataList after ending the load-more. 1 and 2 only end the refresh or the load-more. Case 4 also
 * calls refreshList afterwards.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class VipHandler extends Handler {
	final RenmaiVip vip;
	VipHandler(RenmaiVip vip) {
		this.vip = vip;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			vip.listView.stopLoadMore();
			return;
		case 5:
			vip.cards.clear();
			vip.cards.addAll(vip.dataList);
			vip.adapter.notifyDataSetChanged();
			vip.listView.stopRefresh();
			return;
		case 3:
			vip.listView.stopLoadMore();
			// Appended without clearing, so the new page follows the cards already shown.
			vip.cards.addAll(vip.dataList);
			vip.adapter.notifyDataSetChanged();
			return;
		case 1:
			vip.listView.stopRefresh();
			return;
		case 4:
			vip.cards.clear();
			vip.cards.addAll(vip.dataList);
			vip.adapter.notifyDataSetChanged();
			vip.listView.stopRefresh();
			vip.refreshList();
			return;
		}
	}
}
