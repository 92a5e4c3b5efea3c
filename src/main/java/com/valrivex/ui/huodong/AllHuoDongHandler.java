/*
 * Applies the results of background loads to the AllHuoDong list screen on the handler's thread.
 * Most message codes read one of three staging lists on the activity (resultHuoDongs,
 * cachedHuoDongs or cityHuoDongs), merge it into listData, notify the adapter, and then clear the
 * staging list so it is empty for the next load. The other codes end the pull-to-refresh spinner,
 * toggle the empty-state layout, or show or hide the advertisement.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AllHuoDongHandler extends Handler {
	final AllHuoDong activity;
	
	AllHuoDongHandler(AllHuoDong activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Runs for every message, unknown codes included, so a list hidden by code 7 becomes
		// visible again with the next message.
		activity.listView.setVisibility(View.VISIBLE);
		switch (msg.what) {
		// Code 0 replaces the list with a fresh first page. For example, 5 staged items make
		// listData exactly those 5 items, while an empty or null staging list leaves the old rows
		// in place.
		case 0:
			activity.listView.onRefreshComplete();
			if (activity.resultHuoDongs != null && activity.resultHuoDongs.size() > 0) {
				activity.listData.clear();
				activity.listData.addAll(activity.resultHuoDongs);
				activity.adapter.notifyDataSetChanged();
				activity.resultHuoDongs.clear();
			}
			// The empty-state layout shows only when listData is non-null with zero items. A null
			// listData takes the else branch and hides it.
			if (activity.listData != null && activity.listData.size() == 0) {
				activity.hiddenLayout.setVisibility(View.VISIBLE);
			} else {
				activity.hiddenLayout.setVisibility(View.GONE);
			}

			break;
		// Code 1 appends a following page instead of replacing it, so 10 shown plus 10 staged
		// gives 20 rows. No spinner is stopped here.
		case 1:
			if (activity.resultHuoDongs != null && activity.resultHuoDongs.size() > 0) {
				activity.listData.addAll(activity.resultHuoDongs);
				activity.adapter.notifyDataSetChanged();
				activity.resultHuoDongs.clear();
			}

			break;
		case 3:
			activity.showAdv();
			break;
		// Code 4 ends the refresh without touching the data and only updates the empty-state
		// layout.
		case 4:
			activity.listView.onRefreshComplete();
			if (activity.listData != null && activity.listData.size() == 0) {
				activity.hiddenLayout.setVisibility(View.VISIBLE);
			} else {
				activity.hiddenLayout.setVisibility(View.GONE);
			}
			break;
		// Code 5 swaps in cachedHuoDongs but neither stops the spinner nor updates the empty-state
		// layout.
		case 5:
			if (activity.cachedHuoDongs != null && activity.cachedHuoDongs.size() > 0) {
				activity.listData.clear();
				activity.listData.addAll(activity.cachedHuoDongs);
				activity.adapter.notifyDataSetChanged();
				activity.cachedHuoDongs.clear();
			}
			break;
		case 6:
			activity.advLayout.setVisibility(View.GONE);
			break;
		case 7:
			activity.listView.onRefreshComplete();
			if (activity.cityHuoDongs != null && activity.cityHuoDongs.size() > 0) {
				activity.listData.clear();
				activity.listData.addAll(activity.cityHuoDongs);
				activity.adapter.notifyDataSetChanged();
				activity.cityHuoDongs.clear();
			} else {
				// With no city results the list is emptied and hidden, overriding the VISIBLE set
				// at the top of the method.
				activity.listData.clear();
				activity.adapter.notifyDataSetChanged();
				activity.listView.setVisibility(View.GONE);
			}
			break;
		// Code 8 always replaces listData and empties it when nothing was staged, whereas code 0
		// keeps the old rows in that case.
		case 8:
			if (activity.resultHuoDongs != null && !activity.resultHuoDongs.isEmpty()) {
				activity.listData.clear();
				activity.listData.addAll(activity.resultHuoDongs);
				activity.adapter.notifyDataSetChanged();
				activity.resultHuoDongs.clear();
			} else {
				activity.listData.clear();
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
