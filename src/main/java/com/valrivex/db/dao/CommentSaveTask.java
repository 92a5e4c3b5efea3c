/*
 * Callable that FriendsCommentDao.saveComments runs inside callBatchTasks; it inserts each comment
 * through the owner's package-visible commentDao.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.FriendsComment;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class CommentSaveTask implements Callable {
	final FriendsCommentDao owner;

	private final List comments;

	CommentSaveTask(FriendsCommentDao owner, List comments) {
		this.owner = owner;
		this.comments = comments;
	}
	@Override
	public Object call() throws SQLException {
		Iterator it = comments.iterator();
		while (it.hasNext()) {
			FriendsComment comment = (FriendsComment)it.next();
			// createIfNotExists leaves an already stored comment with the same id as it is,
			// instead of updating it.
			owner.commentDao.createIfNotExists(comment);
		}
		return null;
	}
}
