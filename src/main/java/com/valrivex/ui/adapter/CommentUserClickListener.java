/*
 * Opens the FriendsPhotos screen for a comment's author when a view tagged with a FriendsComment
 * is clicked, passing the author's uid and name in a Bundle. WeiboActions.bindUserClicks attaches
 * it.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.valrivex.db.bean.FriendsComment;
import com.valrivex.ui.dynamic.FriendsPhotos;
import com.valrivex.utils.AppUtils;

class CommentUserClickListener implements OnClickListener {

    private final Context context;

    CommentUserClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a FriendsComment; any other tag type throws
        // ClassCastException here.
        FriendsComment comment = (FriendsComment) v.getTag();
        Bundle b = new Bundle();
        b.putInt("uid", comment.getUid());
        b.putString("name", comment.getUname());
        AppUtils.logDebugLabeled("long", "comment.getUid()",
                comment.getUid());
        // context must be an Activity, because it is cast before the screen is started.
        AppUtils.startActivityWithBundle((Activity) context,
                FriendsPhotos.class, b);
    }
}
