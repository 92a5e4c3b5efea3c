/*
 * Handles the server reply to a reply sent by WeiboActions.postReply. When the parsed comment id
 * is non-zero, it sets the id, saves the comment locally, appends it to the dynamic at the stored
 * position in AppConfig.dynamicList and sends empty message 3 to the handler. A zero id leaves
 * everything unchanged.
 */
package com.valrivex.ui.adapter;

import android.content.Context;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.parser.FriendsParser;
import com.valrivex.web.HttpResponseHandler;

class PostReplyCallback extends HttpResponseHandler {
	PostReplyCallback(Object data, Context context, int position) {
		super(data, context, position);
	}

	@Override
	public void onResponse(String msg) {
		FriendsComment comment = (FriendsComment) getData();
		int commentId = FriendsParser
				.parseCommentId(msg);
		if (commentId != 0) {
			comment.setCommentId(commentId);
			FriendsService.saveComment(
					AppConfig.appContext, comment);
			int position= this.getPosition();
			((FriendsDynamic) AppConfig.dynamicList.get(position)).getComments()
					.add(comment);
			getHandler().sendEmptyMessage(3);

		}
	}

}
