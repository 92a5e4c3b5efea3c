/*
 * Pages the FriendsPhotos list on scroll. Fling disables pull-to-refresh through the shared static
 * RTPullListView.canRefresh, a touch scroll shows the footer, and idling at the top turns refresh
 * back on.
 */
package com.valrivex.ui.dynamic;

import android.view.View;
import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

class PhotosScrollListener implements android.widget.AbsListView.OnScrollListener {
    final FriendsPhotos photos;

    PhotosScrollListener(FriendsPhotos photos) {
        this.photos = photos;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
            case 2:
                RTPullListView.canRefresh = false;
                break;
            case 0:
                // No pending flag gates this call, so every idle event with the last row visible
                // calls loadNextPage.
                if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1) {
                    photos.loadNextPage();
                }
                if (abslistview.getFirstVisiblePosition() == 0) {
                    RTPullListView.canRefresh = true;
                }
                break;
            case 1:
                photos.footerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
