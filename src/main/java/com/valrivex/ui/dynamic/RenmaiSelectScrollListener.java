/*
 * Marks the RenmaiSelect adapter busy only while the list flings and clears the flag on touch
 * scroll or idle. The adapter is notified after every state change so the rows redraw in the new
 * mode.
 */
package com.valrivex.ui.dynamic;

import android.widget.AbsListView;

class RenmaiSelectScrollListener implements android.widget.AbsListView.OnScrollListener {
    final RenmaiSelect select;

    RenmaiSelectScrollListener(RenmaiSelect select) {
        this.select = select;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
            case 2:
                select.adapter.setBusy(true);
                break;

            case 1:
                select.adapter.setBusy(false);
                break;

            case 0:
                select.adapter.setBusy(false);
                break;
        }
        select.adapter.notifyDataSetChanged();
    }
}
