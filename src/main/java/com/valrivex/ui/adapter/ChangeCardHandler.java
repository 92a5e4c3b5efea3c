/*
 * Runs list refreshes for ChangeCardAdapter on the handler's looper. what 0 calls
 * notifyDataSetChanged, what 1 also shows an ignore-success toast, and other values are ignored.
 */
package com.valrivex.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChangeCardHandler extends Handler {
	final ChangeCardAdapter adapter;
	
	ChangeCardHandler(final ChangeCardAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 0:
			adapter.notifyDataSetChanged();
			break;
		case 1:
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.context, "忽略成功", Toast.LENGTH_LONG).show();
			break;
		}
	}
	
}
