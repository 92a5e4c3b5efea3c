/*
 * Handles pull actions on the member list: confirm reopens the loading progress, and cancel loads
 * the next page until totalPages is reached.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class GroupMemberDetailListener implements TwoActionListener {

	final GroupMemberDetail detail;
	
	GroupMemberDetailListener(GroupMemberDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onConfirm() {
		detail.initProgressDialog();
	}

	@Override
	public void onCancel() {

		// The check uses nowPage while page is the value advanced; for example, nowPage 3 with
		// totalPages 3 stops and shows a toast.
		if (detail.nowPage >= detail.totalPages) {

			detail.listView.onLoadMoreComplete();// 停止加载更多
			AppUtils.showShortToast(detail, "暂无更多数据...");

		} else {

			detail.page++;// 页码更新
			AppUtils.logDebug("GroupMemberDetail",
					"---加载下一页--" + detail.page);
			detail.loadMembers(detail.page);// 加载下一页
		}
	}

}
