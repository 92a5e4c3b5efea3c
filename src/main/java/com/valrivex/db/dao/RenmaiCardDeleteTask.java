/*
 * Callable that deletes the given RenmaiCard objects one at a time, each by its id field, through
 * the owning RenmaiCardDao's cardDao. The first SQLException stops the loop and propagates from
 * call, which otherwise returns null.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCard;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class RenmaiCardDeleteTask implements Callable {

	private final List cards;
	final RenmaiCardDao owner;

	// param init.
	RenmaiCardDeleteTask(RenmaiCardDao dao, List list) {
		owner = dao;
		cards = list;
	}

	@Override
	public Object call() throws SQLException {
		Iterator iterator = cards.iterator();

		while (iterator.hasNext()) {
			RenmaiCard item = (RenmaiCard) iterator.next();
			owner.cardDao.delete(item);
		}
		return null;
	}
}
