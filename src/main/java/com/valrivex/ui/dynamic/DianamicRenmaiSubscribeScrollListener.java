package com.valrivex.ui.dynamic;

import android.view.View;
import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

class DianamicRenmaiSubscribeScrollListener implements android.widget.AbsListView.OnScrollListener {
    final DianamicRenmaiSubscribe subscribe;

    DianamicRenmaiSubscribeScrollListener(DianamicRenmaiSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
            case 0:
                subscribe.adapter.setBusy(false);
                // A page loads only after a touch scroll set pending and the last row is visible.
                // Clearing pending first limits this to one request per gesture.
                if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && subscribe.pending) {
                    subscribe.pending = false;
                    // The page goes up before the call, for example 2 becomes 3.
                    subscribe.page = subscribe.page + 1;
                    subscribe.loadPage(subscribe.page);
                }
                if (abslistview.getFirstVisiblePosition() == 0) {
                    // Pull-to-refresh turns back on only when idle at the top. A fling turns it
                    // off.
                    RTPullListView.canRefresh = true;
                }
                break;
            case 1:
                subscribe.pending = true;
                // The footer is added on every touch scroll. The handler takes it away once the
                // result comes in.
                subscribe.listView.removeFooterView(subscribe.footView);
                subscribe.listView.addFooterView(subscribe.footView);
                subscribe.footView.setVisibility(View.VISIBLE);
                subscribe.adapter.setBusy(false);
                break;
            case 2:
                RTPullListView.canRefresh = false;
                subscribe.adapter.setBusy(true);
                break;
            default:
                break;
        }
        subscribe.adapter.notifyDataSetChanged();
    }
}
