/*
 * Callable that FriendsDynamicDao.saveDynamics hands to callBatchTasks; it writes every dynamic in
 * the list through the owner's dynamicDao.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.FriendsDynamic;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class DynamicSaveTask implements Callable {
	final FriendsDynamicDao owner;

	private final List dynamics;

	DynamicSaveTask(FriendsDynamicDao owner, List dynamics) {
		this.owner = owner;
		this.dynamics = dynamics;
	}
	@Override
	public Object call() throws SQLException {
		Iterator it = dynamics.iterator();
		while (it.hasNext()) {
			FriendsDynamic dynamic = (FriendsDynamic)it.next();
			// Unlike the comment and favor tasks, createOrUpdate overwrites a stored row that has
			// the same id.
			owner.dynamicDao.createOrUpdate(dynamic);
		}
		return null;
	}
}
