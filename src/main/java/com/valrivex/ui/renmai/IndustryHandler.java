/*
 * Handler that applies RenmaiIndustry list results by code. Codes 1 and 2 only stop the refresh or
 * load-more indicator. Code 3 appends resultList as a new page. Codes 4 and 5 replace the list
 * with resultList.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class IndustryHandler extends Handler {
    final RenmaiIndustry industry;

    IndustryHandler(RenmaiIndustry industry) {
        this.industry = industry;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                industry.industryList.stopRefresh();
                break;
            case 2:
                industry.industryList.stopLoadMore();
                break;
            case 3:
                industry.industryList.stopLoadMore();
                // Because the rows are appended, resultList must hold only the newly fetched page.
                industry.dataList.addAll(industry.resultList);
                industry.adapter.notifyDataSetChanged();
                break;
            case 4:
                industry.dataList.clear();
                industry.dataList.addAll(industry.resultList);
                industry.adapter.notifyDataSetChanged();
                industry.industryList.stopRefresh();
                // Code 4 differs from code 5 only by this extra call to refreshList after the data
                // is replaced.
                industry.refreshList();
                break;
            case 5:
                industry.dataList.clear();
                industry.dataList.addAll(industry.resultList);
                industry.adapter.notifyDataSetChanged();
                industry.industryList.stopRefresh();
                break;
        }
    }
}
