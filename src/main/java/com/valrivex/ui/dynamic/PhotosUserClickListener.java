/*
 * Opens a profile for the FriendsPhotos user and passes the id under "uid". It opens PersonCard
 * when that id equals the logged-in user's uid, and RenmaiUserView otherwise.
 */
package com.valrivex.ui.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.more.PersonCard;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.utils.AppUtils;

class PhotosUserClickListener implements View.OnClickListener {
    final FriendsPhotos photos;
    PhotosUserClickListener(FriendsPhotos photos) {
        this.photos = photos;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", photos.userId);
        // photos.context must be an Activity because of the cast, and LoginUserHolder must hold a
        // current user when this runs.
        if (photos.userId == LoginUserHolder.getCurrentUser().getUid())
            AppUtils.startActivityWithBundle((Activity)photos.context, PersonCard.class, bundle);
        else
            AppUtils.startActivityWithBundle((Activity)photos.context, RenmaiUserView.class, bundle);
    }
}
