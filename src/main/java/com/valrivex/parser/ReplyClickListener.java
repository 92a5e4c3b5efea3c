/*
 * Opens CommonCommentActivity for a fresh comment with a Bundle of the CommentView's app id,
 * author uid, title and type. Unlike CommentItemClickListener, it adds no to_id, uid, name or isRe
 * keys.
 */
package com.valrivex.parser;

import android.os.Bundle;
import android.view.View;

import com.valrivex.ui.main.CommonCommentActivity;
import com.valrivex.utils.AppUtils;

class ReplyClickListener implements View.OnClickListener {
	final CommentView commentView;

	ReplyClickListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("appid", commentView.appId);
		bundle.putInt("author_uid", commentView.authorUid);
		bundle.putString("title", commentView.title);
		bundle.putString("type", commentView.type);
 
		AppUtils.startActivityWithBundle(commentView.context,
				CommonCommentActivity.class, bundle);
	}
}
