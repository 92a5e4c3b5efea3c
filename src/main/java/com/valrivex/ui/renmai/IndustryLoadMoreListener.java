package com.valrivex.ui.renmai;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

/**
 * Pull actions for the industry list. onConfirm calls refreshList, and onCancel either loads more
 * rows or reports that the end is reached.
 */
class IndustryLoadMoreListener implements TwoActionListener {
    final RenmaiIndustry industry;

    IndustryLoadMoreListener(RenmaiIndustry industry) {
        this.industry = industry;
    }

    @Override
    public void onConfirm() {
        industry.refreshList();
    }

    @Override
    public void onCancel() {
        // With nowPage 3 and totalPages 3, the end message shows. Otherwise pageIndex is increased
        // and another load starts.
        if (industry.nowPage >= industry.totalPages) {
            industry.industryList.showNoMore();
            AppUtils
                    .showShortToast(industry, "已经到底啦O(∩_∩)O");
        } else {
            industry.pageIndex++;
            industry.loadIndustryUsers(industry.nowPage, industry.keyword);
        }
    }
}
