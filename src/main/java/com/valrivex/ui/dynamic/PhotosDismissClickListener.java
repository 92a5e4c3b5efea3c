/*
 * Click listener that dismisses the popup window held by a FriendsPhotos instance and does nothing
 * else.
 */
package com.valrivex.ui.dynamic;

import android.view.View;

class PhotosDismissClickListener implements View.OnClickListener {
    final FriendsPhotos photos;

    PhotosDismissClickListener(FriendsPhotos photos) {
        this.photos = photos;
    }

    @Override
    public void onClick(View view) {
        photos.popupWindow.dismiss();
    }
}
