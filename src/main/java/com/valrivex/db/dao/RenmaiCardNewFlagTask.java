/*
 * Callable that loads the card whose id equals cardId, sets its isNewCard value to newFlag and
 * writes it back with update.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCard;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class RenmaiCardNewFlagTask implements Callable {

	private final int newFlag;
	private final int cardId;
	final RenmaiCardDao owner;

	RenmaiCardNewFlagTask(RenmaiCardDao dao, int cardId,
			int newFlag) {
		owner = dao;
		this.cardId = cardId;
		this.newFlag = newFlag;
	}

	@Override
	public Object call() throws SQLException {
		// An id with no matching row throws IndexOutOfBoundsException from get(0).
		RenmaiCard rc = (RenmaiCard) owner.cardDao.queryForEq("id", this.cardId).get(0);
		rc.setIsNewCard(this.newFlag);
		owner.cardDao.update(rc);
		return null;
	}
}
