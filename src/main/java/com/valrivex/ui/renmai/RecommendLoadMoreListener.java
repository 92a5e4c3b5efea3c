/*
 * Handles RenmaiRecommend's two list actions. onConfirm resets the search. onCancel marks the list
 * as having no more data and shows a toast when success is 2; otherwise it advances page and loads
 * that page for the current keyword.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class RecommendLoadMoreListener implements TwoActionListener {
	final RenmaiRecommend recommend;
	RecommendLoadMoreListener(RenmaiRecommend recommend) {
		this.recommend = recommend;
	}
	@Override
	public void onConfirm() {
		recommend.resetSearch();
	}
	@Override
	public void onCancel() {
		if (recommend.success == 2) {
			recommend.listView.setNoMoreData();
			AppUtils.showShortToast(recommend,
					"已经到底啦O(∩_∩)O");
		} else {
			recommend.page++;
			recommend.loadUsersPage(recommend.page,
					recommend.keyword);
		}
	}
}
