/*
 * Applies the results of group list loads and searches on the handler's thread, keyed by msg.what
 * 1 to 5. Fetched rows arrive in activity.fetchedGroups and are appended to groupData, and page 1
 * marks a fresh result that replaces the list. Each case closes the list view's refresh or
 * load-more indicator and shows or hides the empty view to match.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.utils.AppUtils;

class GroupAllHandler extends Handler {

	final GroupAllActivity activity;
	
	GroupAllHandler(GroupAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		case 1:// 刷新
			if (activity.page == 1) {
				// On page 1 the old rows are dropped before appending, so a refresh replaces the
				// list rather than adding to it; later pages keep the rows already shown.
				activity.groupData.clear();
				activity.groupListView.onRefreshComplete();
			}
			
			activity.groupData.addAll(activity.fetchedGroups);
			if (activity.groupData != null && activity.groupData.size() > 0) {
				activity.emptyView.setVisibility(View.GONE);
			}

			activity.groupAdapter.notifyDataSetChanged();

			break;

		case 2: // 没有更多的数据了
			activity.groupListView.onLoadMoreComplete();
			AppUtils.showShortToast(activity.activity, "没有更多数据");
			break;

		case 3: // 加载

			activity.groupListView.onLoadMoreComplete();
			if (activity.page == 1) {
				AppUtils.showShortToast(activity.activity, "没有相关数据,请换一下关键词试试");
			} else {
				AppUtils.showShortToast(activity.activity, "没有更多搜索结果");
			}

			break;

		case 4: // 搜索
			if (activity.page == 1) {
				activity.groupData.clear();
			}
			activity.groupData.addAll(activity.fetchedGroups);
			if (activity.groupData != null && activity.groupData.size() > 0) {
				activity.emptyView.setVisibility(View.GONE);
			}

			activity.groupAdapter.notifyDataSetChanged();
			break;
			
		case 5:
			
			activity.groupListView.onRefreshComplete();
			// The empty view's text depends on connectivity: with a network the list is just
			// empty, and without one the load failed.
			if (activity.groupData != null && activity.groupData.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);

				if (AppUtils.isNetworkAvailable(activity.activity)) {
					
					activity.noticeView.setText("暂无圈子数据!");
				} else {
					
					activity.noticeView.setText("从网络获取数据失败!");
				}
			} else {

				activity.emptyView.setVisibility(View.GONE);
			}
			
			break;
		}

	}

}
