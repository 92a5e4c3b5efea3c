/*
 * Handles the server's reply to an add-comment request. A nonzero parsed id is stamped on the
 * locally built comment, which is then saved through FriendsService, appended to the post's
 * comments in the shared AppConfig.dynamicList, and announced by empty message 3 to the handler.
 */
package com.valrivex.ui.adapter;

import android.content.Context;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.parser.FriendsParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.HttpResponseHandler;

/**
 * Handles the add-comment reply; data is the locally built comment and position is the post's
 * index in AppConfig.dynamicList.
 */
class AddCommentCallback extends HttpResponseHandler {
	
	AddCommentCallback(Object data, Context context, int position) {
		super(data, context, position);
	}


	@Override
	public void onResponse(String str) {
		FriendsComment comment=(FriendsComment) getData();
		int commentId = FriendsParser.parseCommentId(str);
		// A parsed id of 0 counts as failure, so nothing is saved, added or redrawn.
		if(commentId!=0){
			comment.setCommentId(commentId);
			FriendsService.saveComment(AppConfig.appContext, comment);
			int position = getPosition();
			// Both size logs bracket the add, so the debug output shows the count growing by one.
			AppUtils.logDebugLabeled("long", "getComments().size()", ((FriendsDynamic) AppConfig.dynamicList
					.get(position)).getComments().size());
			((FriendsDynamic) AppConfig.dynamicList.get(position)).getComments().add(comment);
			AppUtils.logDebugLabeled("long", "getComments().size()", ((FriendsDynamic) AppConfig.dynamicList
					.get(position)).getComments().size());
			getHandler().sendEmptyMessage(3);
		}
		
	}


}
