/*
 * Click listener that opens FriendsMessageActivity from the FriendsPhotos context and then
 * dismisses its popup window, so the popup does not remain after navigation.
 */
package com.valrivex.ui.dynamic;

import android.view.View;

import com.valrivex.utils.AppUtils;

class PhotosMessageClickListener implements View.OnClickListener {
    final FriendsPhotos photos;//消息点击事件
    PhotosMessageClickListener(FriendsPhotos photos) {
        this.photos = photos;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startActivityPlain(photos.context, FriendsMessageActivity.class);
        photos.popupWindow.dismiss();
    }
}
