/*
 * Callable that writes each RenmaiCard with createOrUpdate, inserting a card whose id is not
 * stored and updating the others. An SQLException stops the loop and leaves call.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCard;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class RenmaiCardSaveTask implements Callable {

	private final List cards;
	final RenmaiCardDao owner;

	// param init.
	RenmaiCardSaveTask(RenmaiCardDao dao, List list) {
		owner = dao;
		cards = list;
	}

	@Override
	public Object call() throws SQLException {
		Iterator iterator = cards.iterator();

		while (iterator.hasNext()) {
			RenmaiCard item = (RenmaiCard) iterator.next();
			owner.cardDao.createOrUpdate(item);
		}
		return null;
	}
}
