/*
 * Wraps a single createOrUpdate of one card group so that RenmaiCardGroupDao.saveGroup can pass it
 * to ORMLite's callBatchTasks; call returns null and lets any SQLException escape.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCardGroup;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class CardGroupSaveTask implements Callable {
	final  RenmaiCardGroupDao owner;
	
	CardGroupSaveTask(RenmaiCardGroupDao owner, RenmaiCardGroup group) {
		this.owner = owner;
		this.group = group;
	}

	private final RenmaiCardGroup group;

	@Override
	public Object call() throws SQLException {

		owner.dao.createOrUpdate(group);

		return null;
	}

}
