/*
 * Applies RenmaiSearchActivity's request results. what 5 ends the refresh and replaces items with
 * newItems. 2 only ends the refresh. 3 ends the load-more and appends newItems. Other values are
 * ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final RenmaiSearchActivity searchActivity;
	SearchHandler(RenmaiSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5: {
			searchActivity.listView.stopRefresh();
			searchActivity.items.clear();
			searchActivity.items.addAll(searchActivity.newItems);
			searchActivity.adapter.notifyDataSetChanged();
			break;
		}
		case 2: {
			searchActivity.listView.stopRefresh();
			break;
		}
		case 3: {
			searchActivity.listView.stopLoadMore();
			// No clear here, so the new page is added below the rows already shown.
			searchActivity.items.addAll(searchActivity.newItems);
			searchActivity.adapter.notifyDataSetChanged();
			break;
		}
		}
	}
}
