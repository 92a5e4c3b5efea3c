/*
 * Runs when the delete item is picked. It posts the delete through the CommentView with the
 * current user's token and secret, then removes the comment from the in-memory list and redraws
 * the parent without waiting for the server reply.
 */
package com.valrivex.parser;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.valrivex.db.bean.CommonComment;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final CommonComment comment;
	private final LinearLayout layout;
	final CommentItemClickListener clickListener;

	DeleteConfirmListener(CommentItemClickListener clickListener,
			CommonComment comment, LinearLayout layout) {
		this.clickListener = clickListener;
		this.comment = comment;
		this.layout = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 删除数据并刷新
		this.clickListener.commentView.deleteComment(LoginUserHolder
				.getCurrentUser().getToken(), LoginUserHolder.getCurrentUser()
				.getAuth_token_secret(), this.comment.getId());
		int i = 0;
		// Rows are matched by id, but List.remove(Object) removes by the bean itself; its boolean
		// result is what gets logged.
		while (i < this.clickListener.commentView.comments.size()) {
			if (this.clickListener.commentView.comments.get(i).getId() == this.comment
					.getId()) {
				AppUtils.logDebugLabeled( "long", "remove",
						this.clickListener.commentView.comments.remove(comment));
			}
			i++;
		}
		this.clickListener.commentView.renderComments(this.layout);

	}
};
