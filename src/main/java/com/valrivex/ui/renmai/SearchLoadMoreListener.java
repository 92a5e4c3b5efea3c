/*
 * Handles RenmaiSearchActivity's list actions. onConfirm repeats the search with the current
 * searchType and keyword. onCancel loads the next page unless nowPage has reached totalPages.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class SearchLoadMoreListener implements TwoActionListener {
	final RenmaiSearchActivity searchActivity;
	SearchLoadMoreListener(RenmaiSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void onConfirm() {
		searchActivity.searchUsers(searchActivity.searchType,
				searchActivity.keyword);
	}
	@Override
	public void onCancel() {
		// With totalPages 3, nowPage 3 stops here, while nowPage 2 increments page and requests
		// that page.
		if (searchActivity.nowPage >= searchActivity.totalPages) {
			searchActivity.listView.setNoMoreData();
			AppUtils.showShortToast(searchActivity,
					"已经到底啦O(∩_∩)O");
		} else {
			searchActivity.page++;
			searchActivity.loadSearchPage(searchActivity.page,
					searchActivity.searchType,
					searchActivity.keyword);
		}
	}
}
