/*
 * Callable that finds the first card whose uid equals uid, sets its remark_name and saves it with
 * update. Only that first match changes, even if several cards share the uid.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCard;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class RenmaiCardRemarkTask implements Callable {

	private final String remarkName;
	private final int uid;
	final RenmaiCardDao owner;

	// param init.
	RenmaiCardRemarkTask(RenmaiCardDao dao, int uid,
			String remarkName) {
		owner = dao;
		this.uid = uid;
		this.remarkName = remarkName;
	}

	@Override
	public Object call() throws SQLException {
		// An empty result throws IndexOutOfBoundsException here.
		RenmaiCard rc = (RenmaiCard) owner.cardDao.queryForEq("uid", this.uid).get(0);
		rc.setRemark_name(this.remarkName);
		owner.cardDao.update(rc);
		return null;
	}
}
