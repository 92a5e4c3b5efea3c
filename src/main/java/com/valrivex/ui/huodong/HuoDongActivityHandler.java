/*
 * Merges loaded activity lists into HuoDongActivity's displayed lists on the handler's thread.
 * Codes 0 and 2 move huoDongList into typeList, and code 6 moves friendHuoDongList into
 * cachedList. Each of these replaces the old rows when firstLoad is set and otherwise appends,
 * then empties the source list. Code 4 loads the advertisement image, and code 5 reads the stored
 * activities for the current tab from ActivityService.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;

import com.valrivex.db.dao2.ActivityService;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

class HuoDongActivityHandler extends Handler {
	
	final HuoDongActivity activity;

	/**
	 * Holds the list read from ActivityService by the latest code 5 message.
	 */
	private ArrayList events;

	HuoDongActivityHandler(HuoDongActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The adapter is notified once before the merge and again after it. With nothing
			// staged, only this first call runs.
			activity.contentAdapter.notifyDataSetChanged();
			if (activity.huoDongList != null && activity.huoDongList.size() > 0) {
				if (activity.firstLoad) {
					activity.typeList.clear();
				}
				activity.typeList.addAll(activity.huoDongList);
				activity.contentAdapter.notifyDataSetChanged();
				activity.huoDongList.clear();
			}
			break;
		case 2:
			if (activity.huoDongList != null && activity.huoDongList.size() > 0) {
				// firstLoad is read but not changed here, so while it stays true every message
				// replaces typeList instead of extending it.
				if (activity.firstLoad) {
					activity.typeList.clear();
					AppUtils.logDebug(activity.tag, "huoDongs.clear();");
				}
				activity.typeList.addAll(activity.huoDongList);
				activity.contentAdapter.notifyDataSetChanged();
				System.out.println(activity.typeList);
				AppUtils.logDebug(activity.tag, new StringBuilder(String.valueOf(activity.contentAdapter.getCount())).toString());
				activity.huoDongList.clear();
				System.out.println(activity.typeList);
			}
			break;
		case 6:
			if (activity.friendHuoDongList != null
					&& activity.friendHuoDongList.size() > 0) {
				if (activity.firstLoad) {
					activity.cachedList.clear();
				}
				activity.cachedList.addAll(activity.friendHuoDongList);
				// Code 6 notifies listAdapter, while codes 0 and 2 notify contentAdapter.
				activity.listAdapter.notifyDataSetChanged();
				activity.friendHuoDongList.clear();
			}
			break;
		case 4:
			activity.loadAdvImage();
			break;
		case 5:
			// tabType 1, 2 and 3 pick the stored set "all", "my" or "friend". Tab 4 and any other
			// value do nothing.
			switch (activity.tabType) {
			case 1:
				events = ActivityService.getActivities(activity, "all");
				// clear is called only when nothing is stored; otherwise the loaded events are
				// just kept in the field.
				if (events == null || events.isEmpty())
					activity.contentAdapter.clear();

				break;
			case 2:
				events = ActivityService.getActivities(activity, "my");
				if (events == null || events.isEmpty())
					activity.contentAdapter.clear();

				break;
			case 3:
				events = ActivityService
						.getActivities(activity, "friend");
				if (events == null || events.isEmpty())
					activity.contentAdapter.clear();

				break;
			case 4:

				break;
			}
			break;
		default:
			break;
		}
		

	}
}
