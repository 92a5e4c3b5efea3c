/*
 * Opens FriendsPhotos for the reply target of a tapped comment, taking the FriendsComment from the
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

class CommentAvatarListener implements View.OnClickListener{

	private final Context context;
	public CommentAvatarListener(Context context){
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		FriendsComment comment=(FriendsComment) v.getTag();
		Bundle bundle=new Bundle();
		// It passes the reply uid and reply name rather than the commenter's own fields, which is
		// the opposite of CommentUserListener.
		bundle.putInt("uid", comment.getReplyUid());
		bundle.putString("name", comment.getReplyUname());
		AppUtils.logDebugLabeled("long", "comment.getUid()", comment.getReplyUid());
		AppUtils.startActivityWithBundle((Activity) context, FriendsPhotos.class, bundle);
	}

}
