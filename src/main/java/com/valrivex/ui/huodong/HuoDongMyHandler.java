/*
 * Applies list results for HuoDongMY on the main thread. Loaders fill tempHuoDongs, and the
 * message code decides whether those rows replace huoDongs (0, 8), append to them (1), or only end
 * the refresh or toggle the ad and empty-state views.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HuoDongMyHandler extends Handler {

	final HuoDongMY my;

	HuoDongMyHandler(HuoDongMY huoDongMY) {
		this.my = huoDongMY;
	}

	@Override
	public void handleMessage(Message msg) {
		// The list is made visible first; the branches below hide it again when nothing arrived.
		my.listView.setVisibility(View.VISIBLE);
		switch (msg.what) {
		case 0:
			my.listView.stopRefresh();
			if (my.tempHuoDongs != null && my.tempHuoDongs.size() > 0) {
				my.huoDongs.clear();
				my.huoDongs.addAll(my.tempHuoDongs);
				my.adapter.notifyDataSetChanged();
				// Emptying the buffer after copying keeps the next message from adding the same
				// rows twice.
				my.tempHuoDongs.clear();
			} else {
				my.listView.setVisibility(View.GONE);
			}
			break;
		case 1: {
			if (my.tempHuoDongs != null && my.tempHuoDongs.size() > 0) {
				my.huoDongs.addAll(my.tempHuoDongs);
				my.adapter.notifyDataSetChanged();
				my.tempHuoDongs.clear();
			} else {
				my.listView.setVisibility(View.GONE);
			}
			break;
		}
		case 2:
			my.listView.stopRefresh();
			break;
		case 3:
			my.showAdvImage();
			break;
		case 6:
			my.advLayout.setVisibility(View.GONE);
			break;
		case 7:

			my.listView.stopRefresh();
			if (my.huoDongs != null && my.huoDongs.size() == 0) {
				my.hiddenLayout.setVisibility(View.VISIBLE);
			} else {
				my.hiddenLayout.setVisibility(View.GONE);
			}
			break;
		case 8:

			my.listView.stopRefresh();
			if (my.tempHuoDongs != null && !my.tempHuoDongs.isEmpty()) {
				my.huoDongs.clear();
				my.huoDongs.addAll(my.tempHuoDongs);
				my.adapter.notifyDataSetChanged();
				my.tempHuoDongs.clear();
			} else {
				// Unlike code 0, code 8 also empties the rows already shown when nothing arrived.
				my.huoDongs.clear();
				my.adapter.notifyDataSetChanged();
				my.listView.setVisibility(View.GONE);
			}
			break;
		}
	}
}
