/*
 * Opens FriendsPhotos for the user that a comment replies to, reading the reply uid and name from
 * the clicked view's FriendsComment tag. WeiboActions.bindUserClicks attaches it to the name view.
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

class ReplyUserClickListener implements OnClickListener {

	private final Context context;

	ReplyUserClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		FriendsComment comment = (FriendsComment) v.getTag();
		Bundle b = new Bundle();
		b.putInt("uid", comment.getReplyUid());
		b.putString("name", comment.getReplyUname());
		AppUtils.logDebugLabeled("long", "comment.getUid()",comment.getReplyUid());
		// context must be an Activity for this cast to succeed.
		AppUtils.startActivityWithBundle((Activity) context,
				FriendsPhotos.class, b);
	}

}
