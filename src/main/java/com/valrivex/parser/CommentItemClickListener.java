/*
 * Handles a tap on one comment row. When the comment's uid equals the current login user's uid, it
 * shows a one-item dialog whose choice goes to DeleteConfirmListener. Otherwise it copies the
 * owning CommentView's app id, author uid, title and type, plus the tapped comment's id, uid and
 * name, into a Bundle with isRe set to true, and passes it to AppUtils.startActivityWithBundle for
 * CommonCommentActivity.
 */
package com.valrivex.parser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valrivex.db.bean.CommonComment;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.CommonCommentActivity;
import com.valrivex.utils.AppUtils;

class CommentItemClickListener implements View.OnClickListener {
	private final CommonComment comment;
	private final LinearLayout layout ;
	/**
	 * Package-visible so DeleteConfirmListener can reach the CommentView through this listener
	 * when it deletes and redraws.
	 */
	final CommentView commentView;

	CommentItemClickListener(CommentView commentView, CommonComment comment, LinearLayout layout) {
		this.commentView = commentView;
		this.comment = comment;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// 自己的评论
		if (this.comment.getUid() == LoginUserHolder.getCurrentUser().getUid()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(commentView.context);
			builder.setTitle("确定删除该条留言么？");
			builder.setItems(new String[] { "删除该留言" },
					new DeleteConfirmListener( this, comment, layout));
			builder.show();
		} else {// 不是自己的评论

			Bundle bundle = new Bundle();
			bundle.putInt("appid", commentView.appId);
			bundle.putInt("author_uid", commentView.authorUid);
			bundle.putString("title", commentView.title);
			bundle.putString("type", commentView.type);

			bundle.putInt("to_id", comment.getId());
			bundle.putInt("uid", comment.getUid());
			bundle.putBoolean("isRe", true);
			bundle.putString("name", comment.getUname());
			AppUtils.startActivityWithBundle(((Activity) commentView.context),
					CommonCommentActivity.class, bundle);
		}

	}

};
