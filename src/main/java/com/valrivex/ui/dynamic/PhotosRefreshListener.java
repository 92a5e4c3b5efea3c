/*
 * Callback that ends the pull-to-refresh state of the FriendsPhotos list view when invoked.
 */
package com.valrivex.ui.dynamic;

class PhotosRefreshListener implements com.valrivex.ui.view.SimpleCallback {
    final FriendsPhotos photos;

    PhotosRefreshListener(FriendsPhotos photos) {
        this.photos = photos;
    }

    @Override
    public void onAction() {
        photos.listView.onRefreshComplete();
    }
}
