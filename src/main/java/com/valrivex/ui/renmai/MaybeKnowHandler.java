/*
 * Handler that applies RenmaiMaybeKnow list results by code. Code 3 stops load-more and appends
 * items as a further page. Code 4 only stops the refresh indicator. Code 5 replaces the list with
 * items, and other codes do nothing.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class MaybeKnowHandler extends Handler {
    final RenmaiMaybeKnow know;

    MaybeKnowHandler(RenmaiMaybeKnow know) {
        this.know = know;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                know.listView.stopLoadMore();
                // Because the rows are appended, items must hold only the newly fetched page.
                know.dataList.addAll(know.items);
                know.adapter.notifyDataSetChanged();
                break;
            case 4:
                know.listView.stopRefresh();
                break;
            case 5:
                know.dataList.clear();
                know.dataList.addAll(know.items);
                know.adapter.notifyDataSetChanged();
                know.listView.stopRefresh();
                break;
        }
    }
    
}
