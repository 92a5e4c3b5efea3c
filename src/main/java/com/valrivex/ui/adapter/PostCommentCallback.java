/*
 * Handles the server reply to a top-level comment sent by WeiboActions.postComment. Only when the
 * parsed comment id is non-zero does it set that id on the pending comment, save the comment
 * locally and send empty message 3 to the handler.
 */
package com.valrivex.ui.adapter;

import android.content.Context;

import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.parser.FriendsParser;
import com.valrivex.web.HttpResponseHandler;

 class PostCommentCallback extends HttpResponseHandler {
	PostCommentCallback(Object data, Context context) {
		super(data, context);
	}

	@Override
	public void onResponse(String msg) {
		FriendsComment comment = (FriendsComment) getData();
		int commentId = FriendsParser
				.parseCommentId(msg);
		if (commentId != 0) {
			comment.setCommentId(commentId);
			FriendsService.saveComment(
					this.context, comment);
			this.getHandler().sendEmptyMessage(3);
		}
	}

}
