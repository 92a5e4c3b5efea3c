/*
 * Writes each Card in the list through the owning CardDao's dao field, inserting new ids and
 * updating existing ones; CardDao.saveBatch runs it via callBatchTasks, and a SQLException ends
 * the loop.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.Card;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class CardBatchSaveTask implements Callable {
    final CardDao owner;
    private final List<Card> cards;

    CardBatchSaveTask(CardDao owner, List<Card> cards) {
        this.owner = owner;
        this.cards = cards;
    }

    public Object call()
            throws SQLException {
        Iterator iterator = this.cards.iterator();
        while (iterator.hasNext()) {
            Card card = (Card) iterator.next();
            this.owner.dao.createOrUpdate(card);
        }
        return null;
    }
}
