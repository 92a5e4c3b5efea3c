/*
 * Pull actions for the maybe-know list. onConfirm requests a new list for the current keyword and
 * type, and onCancel fetches the next page.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class MaybeKnowLoadMoreListener implements TwoActionListener {
    final RenmaiMaybeKnow know;

    MaybeKnowLoadMoreListener(RenmaiMaybeKnow know) {
        this.know = know;
    }

    @Override
    public void onConfirm() {
        know.requestNewList(know.keyword, know.type);
    }

    @Override
    public void onCancel() {
        // Once nowPage reaches totalPages, for example 2 of 2, the list shows no more. Otherwise
        // page is increased and that page is requested.
        if (know.nowPage >= know.totalPages) {
            know.listView.showNoMore();
            AppUtils.showShortToast(know, "已经到底啦O(∩_∩)O");
        } else {
            know.page++;
            know.requestNextPage(know.page, know.keyword,
                    know.type);
        }
    }
}
