/*
 * Applies the results of hot-keyword searches to ShowHotKeyBusiness on the thread this handler is
 * bound to. Loaders leave a page in activity.businessList and send a code. Code 3 appends the page
 * after dropping the footer, 5 replaces the list after a refresh, 6 appends the first page, and 4
 * and 7 show msg.obj as a toast. Every handled code ends with activity.onRetry; codes outside 3 to
 * 7 are ignored.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 与热词有关的Handler
 *
 */

class HotKeyHandler extends Handler {
	final ShowHotKeyBusiness activity;
	
	HotKeyHandler(ShowHotKeyBusiness activity2) {
		activity = activity2;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3: // 加载下一页的更多
			// The footer is removed before appending; HotKeyScrollListener adds it back on the
			// next drag.
			activity.listView.removeFooterView(activity.footView); 
			activity.footView.setVisibility(View.INVISIBLE);
			activity.items.addAll(activity.businessList);
			activity.adapter.notifyDataSetChanged();
			activity.onRetry();
			break;
		case 4: // 提示消息
			// msg.obj must be a String for these codes; any other type fails the cast.
			String message1 = (String) msg.obj;
			activity.listView.onRefreshComplete();
			activity.onRetry();
			Toast.makeText(activity.getApplicationContext(), message1, Toast.LENGTH_LONG).show();
			break;
		case 5: // 刷新
			activity.listView.onRefreshComplete();
			// Clearing before addAll makes a refresh replace the list instead of appending to it.
			activity.items.clear();
			activity.items.addAll(activity.businessList);
			activity.adapter.notifyDataSetChanged();
			activity.onRetry();
			break;
		case 6: // 初次加载第一页
			activity.listView.onRefreshComplete();
			activity.items.addAll(activity.businessList);
			activity.adapter.notifyDataSetChanged();
			activity.onRetry();
			break;
		case 7: // 提示消息
			String message = (String) msg.obj;
			activity.listView.onRefreshComplete();
			activity.onRetry();
			Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
			break;	
		}
	}
}
