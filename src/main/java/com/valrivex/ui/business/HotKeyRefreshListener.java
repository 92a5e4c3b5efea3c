/*
 * Pull-to-refresh callback for ShowHotKeyBusiness; onAction requests the current keyword again at
 * the page number the activity currently holds.
 */
package com.valrivex.ui.business;

import com.valrivex.ui.view.SimpleCallback;

/**
 * 与热词刷新有关的监听
 *
 */

class HotKeyRefreshListener implements SimpleCallback {
	final ShowHotKeyBusiness activity;
	
	HotKeyRefreshListener(ShowHotKeyBusiness activity2) {
		activity = activity2;
	}

	@Override
	public void onAction() {
       activity.requestBusinessList(activity.keyWord, activity.page);	
	}
}
