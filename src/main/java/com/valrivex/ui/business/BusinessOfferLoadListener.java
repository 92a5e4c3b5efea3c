/*
 * Gives the pull list a manual-reload hook; each call makes BusinessOfferActivtiy load page one
 * again with its current keywords.
 */
package com.valrivex.ui.business;

import com.valrivex.ui.view.SimpleCallback;

/*
 * 要求listview(RTPullListView)在手动加载条目的时候执行
 */
class BusinessOfferLoadListener implements SimpleCallback {
    final BusinessOfferActivtiy activity;

    BusinessOfferLoadListener(BusinessOfferActivtiy businessOfferActivtiy) {
        this.activity = businessOfferActivtiy;
    }

    @Override
    public void onAction() {
        //加载第一页
        this.activity.loadFirstPage(this.activity.keyWords);
    }
}
