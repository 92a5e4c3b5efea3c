/*
 * For what 1 and 5, copies RenmaiRecommendSet's savedKeywords into the displayed keywordItems and
 * refreshes the adapter. Only what 1 then goes on to call loadRssUserKey. Other values are
 * ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class RecommendSetHandler extends Handler {
	final RenmaiRecommendSet recommendSet;
	RecommendSetHandler(RenmaiRecommendSet recommendSet) {
		this.recommendSet = recommendSet;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// Clearing first keeps repeated messages from duplicating keywords in the list.
			recommendSet.keywordItems.clear();
			recommendSet.keywordItems.addAll(recommendSet.savedKeywords);
			recommendSet.adapter.notifyDataSetChanged();
			recommendSet.loadRssUserKey();
			break;
		}
		case 5: {
			recommendSet.keywordItems.clear();
			recommendSet.keywordItems.addAll(recommendSet.savedKeywords);
			recommendSet.adapter.notifyDataSetChanged();
			break;
		}
		}
	}
}
