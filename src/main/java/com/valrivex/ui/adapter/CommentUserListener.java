/*
 * Opens FriendsPhotos for the author of a tapped comment, taking the FriendsComment from the
 * view's tag.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valrivex.db.bean.FriendsComment;
import com.valrivex.ui.dynamic.FriendsPhotos;
import com.valrivex.utils.AppUtils;

class CommentUserListener implements View.OnClickListener {

	private final Context context;

	public CommentUserListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		FriendsComment comment = (FriendsComment) v.getTag();
		Bundle bundle = new Bundle();
		// These are the commenter's own uid and name, while CommentAvatarListener passes the reply
		// target's, so the two views in one comment row lead to different profiles.
		bundle.putInt("uid", comment.getUid());
		bundle.putString("name", comment.getUname());
		AppUtils.logDebugLabeled("long", "comment.getUid()",
				comment.getUid());
		AppUtils.startActivityWithBundle((Activity) context,
				FriendsPhotos.class, bundle);
	}

}
