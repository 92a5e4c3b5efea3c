/*
 * Does the same job as BusinessNeedHandler, but for BusinessOfferActivtiy. It works on that
 * activity's cachedInfos and businessInfos, its pull list, its empty-data panel and its loading
 * indicator. Senders fill cachedInfos before posting 3 or 5, and for code 4 they put the error
 * text in obj. The order of steps differs in places: 3 toggles the empty panel, and 5 refreshes
 * the adapter before it ends the pull refresh.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valrivex.utils.AppUtils;

/**
 * Applies load results on the main thread: 3 appends a page, 5 replaces the list, 4, 6 and 7
 * report failures.
 */
class BusinessOfferHandler extends Handler {
    final BusinessOfferActivtiy activity;

    BusinessOfferHandler(BusinessOfferActivtiy businessOfferActivtiy) {
        this.activity = businessOfferActivtiy;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Appends after the rows already shown; unlike code 5, this case does not end the pull
            // refresh.
            case 3:
                //p>1加载成功
                this.activity.businessInfos.addAll(this.activity.cachedInfos);
                // Null is checked before size(); e.g. 0 rows shows the no-data text and 8 rows
                // hides the panel.
                if (this.activity.businessInfos == null || this.activity.businessInfos.size() != 0) {
                    this.activity.noDataLayout.setVisibility(View.GONE);
                } else {
                    this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    this.activity.noDataText.setText("暂无商机数据!");
                }
                this.activity.adapter.notifyDataSetChanged();
                this.activity.hideLoading();
                return;
            // obj is cast to String, so senders of 4 must put the error text there; it is shown as
            // a long toast after the panel is updated.
            case 4:
                //加载失败
                String str = (String) message.obj;
                this.activity.listView.onRefreshComplete();
                this.activity.hideLoading();
                if (this.activity.businessInfos == null || this.activity.businessInfos.size() != 0) {
                    this.activity.noDataLayout.setVisibility( View.GONE);
                } else {
                    this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    this.activity.noDataText.setText("暂无商机数据!");
                }
                Toast.makeText(this.activity.getApplicationContext(), str, Toast.LENGTH_LONG).show();
                return;
            // Clearing first makes a first-page result replace the list rather than extend it.
            case 5:
                //第一页加载成功
                this.activity.businessInfos.clear();
                this.activity.businessInfos.addAll(this.activity.cachedInfos);
                if (this.activity.businessInfos == null || this.activity.businessInfos.size() != 0) {
                    this.activity.noDataLayout.setVisibility( View.GONE);
                } else {
                    this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    this.activity.noDataText.setText("暂无商机数据!");
                }
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onRefreshComplete();
                this.activity.hideLoading();
                return;
            case 6:
            	//p==1加载失败
                this.activity.listView.onRefreshComplete();
                // With rows present the panel becomes INVISIBLE and the method returns without
                // hiding the loading indicator.
                if (this.activity.businessInfos == null || this.activity.businessInfos.size() != 0) {
                    this.activity.noDataLayout.setVisibility(View.INVISIBLE);//注意此处VISIBLE与INVISIBLE的区别
                    return;
                }
                this.activity.noDataLayout.setVisibility( View.VISIBLE);
                // Only an empty list gets here; the network state picks between the no-data text
                // and the network-failure text.
                if (AppUtils.isNetworkAvailable(this.activity.context)) {
                    this.activity.noDataText.setText("暂无商机数据!");
                    return;
                } else {
                    this.activity.noDataText.setText("从网络获取数据失败!");
                    return;
                }
            case 7:
                //下一页加载失败: the page number steps back, so the next scroll asks for it again
                this.activity.pageNumber = this.activity.pageNumber - 1;
                this.activity.listView.onRefreshComplete();
                this.activity.hideLoading();
                return;
            default:
                return;
        }
    }
}
