/*
 * Callable that FriendsFavorDao.saveFavors runs within callBatchTasks; it inserts each favor
 * through the owner's favorDao.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.FriendsFavor;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class FavorSaveTask implements Callable {
	final FriendsFavorDao owner;

	private final List favors;

	FavorSaveTask(FriendsFavorDao owner, List favors) {
		this.owner = owner;
		this.favors = favors;
	}
	@Override
	public Object call() throws SQLException {
		Iterator it = favors.iterator();
		while (it.hasNext()) {
			FriendsFavor favor = (FriendsFavor)it.next();
			// createIfNotExists keeps an existing row with the same id untouched rather than
			// updating it.
			owner.favorDao.createIfNotExists(favor);
		}
		return null;
	}
}
