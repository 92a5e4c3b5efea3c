/*
 * Applies my-business load results on the main thread. Each fetched batch in resultList is staged
 * through selectedIds into businessList, and selectedIds is then cleared. Code 3 appends a page
 * and code 5 replaces the whole list after a refresh. Codes 4 and 6 end the refresh and set the
 * empty state, and code 9 only redraws. Code 8 ends the refresh and prompts the user to post.
 * noCache is set true by code 4 when the batch is empty and false by code 8.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;

class BusinessMineHandler extends Handler {
	final BusinessMineActivity activity;

	BusinessMineHandler(BusinessMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 3:
			// selectedIds must be empty here; the clear after the copy keeps the next message from
			// adding stale rows.
			activity.selectedIds.addAll(activity.resultList);

			activity.businessList.addAll(activity.selectedIds);
			if (activity.businessList != null
					&& activity.businessList.size() == 0) {

				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.emptyText.setText("暂无商机数据!");
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
			activity.selectedIds.clear();
			activity.adapter.notifyDataSetChanged();
			activity.onRetry();
			break;
		case 4:
			activity.listView.onRefreshComplete();
			if (activity.businessList != null
					&& activity.businessList.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.emptyText.setText("暂无商机数据!");
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
			activity.onRetry();
			// For example, an empty resultList sets noCache to true, and any rows set it to false.
			activity.noCache = activity.resultList.size() == 0;

			System.out.println(activity.resultList);
			break;
		case 5:
			activity.listView.onRefreshComplete();
			activity.businessList.clear();
			activity.selectedIds.addAll(activity.resultList);

			activity.businessList.addAll(activity.selectedIds);
			if (activity.businessList != null
					&& activity.businessList.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.emptyText.setText("暂无商机数据!");
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
			activity.selectedIds.clear();
			activity.adapter.notifyDataSetChanged();
			activity.onRetry();
			break;
		case 6:
			activity.listView.onRefreshComplete();
			if (activity.businessList != null
					&& activity.businessList.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				// The empty text depends on network availability, so an offline empty list shows
				// the fetch-failure message instead.
				if (AppUtils.isNetworkAvailable(activity.context)) {
					activity.emptyText.setText("暂无商机数据!");
				} else {
					activity.emptyText.setText("从网络获取数据失败!");
				}

			} else {
				activity.emptyLayout.setVisibility(View.INVISIBLE);
			}
			break;
		case 9:
			activity.adapter.notifyDataSetChanged();
			break;
		case 8:
			activity.listView.onRefreshComplete();
			activity.onRetry();
			activity.noCache = false;
			// The dialog is shown only while the activity is not paused, and it is built on the
			// parent activity.
			if (!activity.paused) {
				ConfirmDialog dialog = new ConfirmDialog(activity.getParent(),
						new BusinessMineDialogListener(BusinessMineHandler.this),
						"确定", "取消", true);
				dialog.setTitle("温馨提示:");
				dialog.setMessage("您还没有发布任何商机，赶快去发一条吧！");
				dialog.show();
			}

			break;

		default:
			break;

		}
	}
}
