/*
 * Runs when the user picks the delete item in the own-comment dialog. It deletes the comment from
 * the local store, posts a delComment request whose reply is ignored, strips matching comments
 * from the post and refreshes the shared adapter. The local removal does not wait for the server.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class DeleteCommentDialogListener implements DialogInterface.OnClickListener {

	private final int position;
	private final Context context;
	private final FriendsComment comment;
	public DeleteCommentDialogListener(int position,Context context,FriendsComment comment) {
		this.position = position;
		this.context = context;
		this.comment = comment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// position indexes AppConfig.dynamicList, so it must still point at the same post the
		// dialog was opened for.
		FriendsDynamic dynamic = (FriendsDynamic) AppConfig.dynamicList.get(position);
		FriendsService.deleteComment(context, comment.getCommentId());
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("commentId", comment.getCommentId());
		RequestDispatcher.startRequest("Weibo/delComment/", params, "POST",
				DynamicActions.emptyCallback);
		// Matches are gathered first and removed after the loop, because removing from the Vector
		// during the for-each would make its iterator throw ConcurrentModificationException. Every
		// entry with the same comment id is removed, including duplicates.
		List<FriendsComment> tobeRemoved=new ArrayList();
		for(FriendsComment temp:(Vector<FriendsComment>) dynamic.getComments()){
			if(temp.getCommentId()==comment.getCommentId())
				tobeRemoved.add(temp);
		}
		dynamic.getComments().removeAll(tobeRemoved);
		AppConfig.dynamicAdapter.notifyDataSetChanged();

	}

}
