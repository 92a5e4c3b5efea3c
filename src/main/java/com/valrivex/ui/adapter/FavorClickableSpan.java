/*
 * A clickable span over one liker's name that opens FriendsPhotos for that user, passing "uid" and
 * "name" in a Bundle. The adapter's context is cast to Activity, so it must be one. The link keeps
 * its colour but is drawn without an underline.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.ui.dynamic.FriendsPhotos;
import com.valrivex.utils.AppUtils;

class FavorClickableSpan extends ClickableSpan {
    final FriendsDynamicAdapter2 adapter;

    FavorClickableSpan(FriendsDynamicAdapter2 adapter, FriendsFavor favor) {
        super();
        this.adapter = adapter;
        this.favor = favor;
    }

    private final FriendsFavor favor;

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", favor.getUid());
        bundle.putString("name", favor.getUname());
        AppUtils.startActivityWithBundle((Activity) adapter.context,
                FriendsPhotos.class, bundle);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The base class turns underlining on for links, so it is switched off only after super
        // has applied the colour.
        ds.setUnderlineText(false);
    }
}
