/*
 * Applies RenmaiRecommend's request results to its list. what 1 and 2 only end the refresh or the
 * load-more. 3 appends newItems after ending the load-more. 5 replaces items with newItems, and 4
 * empties the list. Other values are ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {
	final RenmaiRecommend recommend;
	RecommendHandler(RenmaiRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			recommend.listView.stopRefresh();
			return;
		case 2:
			recommend.listView.stopLoadMore();
			return;
		case 3:
			recommend.listView.stopLoadMore();
			// Appending instead of clearing keeps the earlier pages in the list.
			recommend.items.addAll(recommend.newItems);
			recommend.adapter.notifyDataSetChanged();
			return;
		case 5:
			recommend.items.clear();
			recommend.items.addAll(recommend.newItems);
			recommend.adapter.notifyDataSetChanged();
			recommend.listView.stopRefresh();
			return;
		case 4:
			recommend.items.clear();
			recommend.adapter.notifyDataSetChanged();
			recommend.listView.stopRefresh();
			return;
		}
	}
}
