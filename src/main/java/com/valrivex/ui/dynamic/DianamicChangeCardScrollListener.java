/*
 * Drives paging for the card list of a DianamicChangeCard screen from scroll-state changes. A
 * touch scroll sets loading and shows the footer. Coming to rest with the last row visible uses up
 * that flag to fetch the next page. Fling marks the adapter busy and blocks pull-to-refresh
 * through the shared static RTPullListView.canRefresh.
 */
package com.valrivex.ui.dynamic;

import android.view.View;
import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

class DianamicChangeCardScrollListener implements android.widget.AbsListView.OnScrollListener {
    final DianamicChangeCard card;

    DianamicChangeCardScrollListener(DianamicChangeCard card) {
        this.card = card;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // States follow AbsListView: 0 is idle, 1 is touch scroll and 2 is fling.
        switch (i) {
            case 0:
                card.adapter.setBusy(false);
                // loading is cleared before loadPage, so one gesture fetches at most one page; for
                // example, page 2 becomes 3 and loadPage(3) runs once.
                if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && card.loading) {
                    card.loading = false;
                    card.page = card.page + 1;
                    card.loadPage(card.page);
                }
                if (abslistview.getFirstVisiblePosition() == 0) {
                    RTPullListView.canRefresh = true;
                }
                break;
            case 1:
                card.loading = true;
                // Removing the footer first keeps repeated touch scrolls from adding it twice.
                card.listView.removeFooterView(card.footView);
                card.listView.addFooterView(card.footView);
                card.footView.setVisibility(View.VISIBLE);
                card.adapter.setBusy(false);
                break;
            case 2:
                RTPullListView.canRefresh = false;
                card.adapter.setBusy(true);
                break;
            default:
                break;
        }
        card.adapter.notifyDataSetChanged();
    }
}
