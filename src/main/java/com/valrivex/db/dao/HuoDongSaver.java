/*
 * Batch task that inserts each HuoDong only when no row with its id exists, so saving the same
 * list twice adds only the new rows.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.HuoDong;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class HuoDongSaver implements Callable<Void> {

	private final List<HuoDong> user;
	final HuoDongManager owner;

	HuoDongSaver(final HuoDongManager owner, final List<HuoDong> user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public Void call() throws SQLException {
		for (HuoDong huoDong : user) {
			owner.huoDongDao.createIfNotExists(huoDong);
		}
		return null;
	}
}
