/*
 * Click listener that opens FriendsDynamicReleaseActivity and then sets push-up enter and exit
 * animations. overridePendingTransition takes effect only when it is called right after the
 * activity is started.
 */
package com.valrivex.ui.dynamic;

import android.app.Activity;
import android.view.View;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

class PhotosPublishClickListener implements View.OnClickListener {
    final FriendsPhotos photos;
    PhotosPublishClickListener(FriendsPhotos photos) {
        this.photos = photos;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startActivityPlain((Activity)photos.context, FriendsDynamicReleaseActivity.class);
        photos.overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
    }
}
