/*
 * On an avatar tap, reads the FriendsDynamic stored in the view's tag and opens FriendsPhotos with
 * the poster's name, large avatar image and uid. The adapter's context is cast to Activity, so it
 * must be one.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.ui.dynamic.FriendsPhotos;
import com.valrivex.utils.AppUtils;

class FriendsAvatarClickListener implements View.OnClickListener {
    FriendsAvatarClickListener(FriendsDynamicAdapter2 adapter) {
        this.adapter = adapter;
    }

    final FriendsDynamicAdapter2 adapter;

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        FriendsDynamic dynamic = (FriendsDynamic) v.getTag();
        bundle.putString("name", dynamic.getUname());
        bundle.putString("avatar", dynamic.getBigimage());
        bundle.putInt("uid", dynamic.getUid());
        AppUtils.startActivityWithBundle((Activity) adapter.context, FriendsPhotos.class, bundle);
    }
}
