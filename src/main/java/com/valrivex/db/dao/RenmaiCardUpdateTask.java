/*
 * Callable that calls update for each card by index. update only rewrites an existing row with the
 * card's id, so a card not yet stored changes nothing. The first SQLException stops the loop.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCard;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class RenmaiCardUpdateTask implements Callable {

	private final List cards;
	final RenmaiCardDao owner;

	// param init.
	RenmaiCardUpdateTask(RenmaiCardDao dao, List list) {
		owner = dao;
		cards = list;
	}

	@Override
	public Object call() throws SQLException {
		for (int i = 0; i < cards.size(); i++) {
			RenmaiCard item = (RenmaiCard) cards.get(i);
			owner.cardDao.update(item);
		}
		return null;
	}
}
