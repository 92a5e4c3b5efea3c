/*
 * Handles RenmaiVip's list actions. onConfirm requests the list again for the current keyword and
 * industryId. onCancel loads the next page unless nowPage has reached totalPages.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class VipLoadMoreListener implements TwoActionListener {
	final RenmaiVip vip;
	VipLoadMoreListener(RenmaiVip vip) {
		this.vip = vip;
	}
	@Override
	public void onConfirm() {
		vip.requestVipListNew(vip.keyword, vip.industryId);
	}
	@Override
	public void onCancel() {
		// With totalPages 2, nowPage 2 stops here, while nowPage 1 increments page and requests
		// it.
		if (vip.nowPage >= vip.totalPages) {
			vip.listView.setNoMoreData();
			AppUtils.showShortToast(vip,
					"已经到底啦O(∩_∩)O");
		} else {
			vip.page++;
			vip.requestVipPage(vip.page, vip.keyword,
					vip.industryId);
		}
	}
}
