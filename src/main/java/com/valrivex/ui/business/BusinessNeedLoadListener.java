/*
 * Lets the pull list trigger a manual reload; each call asks the activity for page one again with
 * its current keywords.
 */
package com.valrivex.ui.business;

import com.valrivex.ui.view.SimpleCallback;

/*
 * 要求listview(RTPullListView)在手动加载条目的时候执行
 */
class BusinessNeedLoadListener implements SimpleCallback {
    final BusinessNeedActivity activity;

    BusinessNeedLoadListener(BusinessNeedActivity businessNeedActivity) {
        this.activity = businessNeedActivity;
    }

    @Override
    public void onAction() {
        this.activity.loadFirstPage(this.activity.keyWords);
    }
}
