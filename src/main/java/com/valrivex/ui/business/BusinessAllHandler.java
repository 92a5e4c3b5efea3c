package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.utils.AppUtils;

/**
 * Applies BusinessAllActivity load results on the main thread. Codes 3, 5 and 6 drive the list and
 * its empty-state layout, 7 steps back after a failed next page, and 10 shows a toast.
 */
class BusinessAllHandler extends Handler {
	final BusinessAllActivity activity;

	BusinessAllHandler(BusinessAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Appends infos without clearing, so each code 3 adds to the rows already shown.
		case 3:
			activity.items.addAll(activity.infos);
			if (activity.items != null && activity.items.size() == 0) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText("暂无商机数据!");
			} else {
				activity.noDataLayout.setVisibility(View.GONE);
			}
			activity.adapter.notifyDataSetChanged();
			activity.onRetry();
			break;
		case 10:
			if (msg.obj != null) {
				AppUtils.showShortToast(activity.context, msg.obj.toString());

			}
			break;
		// Replaces every row with infos, then ends the pull-to-refresh.
		case 5:
			activity.items.clear();
			activity.items.addAll(activity.infos);
			if (activity.items != null && activity.items.size() == 0) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText("暂无商机商机数据!");
			} else {
				activity.noDataLayout.setVisibility(View.GONE);
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();

			activity.onRetry();
			break;
		// Only ends the refresh. The empty text depends on network availability, and a non-empty
		// list hides the layout with INVISIBLE, so it keeps its space.
		case 6:
			activity.listView.onRefreshComplete();
			if (activity.items != null && activity.items.size() == 0) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				if (AppUtils.isNetworkAvailable(activity.context)) {
					activity.noDataText.setText("暂无商机数据!");
				} else {
					activity.noDataText.setText("从网络获取数据失败!");
				}

			} else {
				activity.noDataLayout.setVisibility(View.INVISIBLE);
			}
			break;
		// A next page failed: the page number steps back, so the next scroll asks for it again.
		case 7:
			activity.page--;
			activity.listView.onRefreshComplete();
			break;
		default:
			break;

		}
	}
}
