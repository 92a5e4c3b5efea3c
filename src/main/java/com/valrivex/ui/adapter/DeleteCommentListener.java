/*
 * Runs when the user picks the delete item in the dialog for their own comment. It removes the
 * comment from the local store and sends a delComment POST whose reply is ignored. It then strips
 * the comment from the in-memory dynamic at position in AppConfig.dynamicList and refreshes
 * AppConfig.dynamicAdapter. WeiboActions.handleCommentClick creates it with the position and
 * comment read from the clicked view's tags.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.ui.login.LoginUserHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

 class DeleteCommentListener implements OnClickListener {
	/**
	 * Index into AppConfig.dynamicList of the dynamic that owns the comment; it must still point
	 * at that dynamic when the dialog item is chosen.
	 */
	private final int position;
	private final Context context;
	private final FriendsComment comment;

	DeleteCommentListener(int position, Context context,
			FriendsComment comment) {
		this.position = position;
		this.context = context;
		this.comment = comment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FriendsDynamic dynamic = (FriendsDynamic) AppConfig.dynamicList
				.get(position);
		FriendsService.deleteComment(context,
				comment.getCommentId());

		RequestParams params = new RequestParams();

		params.put(
				"token",
				LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("commentId", comment.getCommentId());
		RequestDispatcher.startRequest(
				"Weibo/delComment/", params, "POST",
				WeiboActions.noopCallback);
		// Matches are collected first and removed afterwards, because removing from the Vector
		// inside the for-each loop would throw ConcurrentModificationException; matching by id
		// also removes other objects carrying the same comment id.
		List<FriendsComment> comments = new ArrayList<FriendsComment>();
		for (FriendsComment comment1 : (Vector<FriendsComment>) dynamic.getComments()) {
			if (comment1.getCommentId() == comment.getCommentId())
				comments.add(comment1);
		}
		dynamic.getComments().removeAll(comments);
		AppConfig.dynamicAdapter
				.notifyDataSetChanged();
	}
}
