package com.valrivex.db.dao;

import com.valrivex.db.bean.Card;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Batch task that inserts or updates each card by id, so existing rows are overwritten. An
 * exception stops the loop and reaches callBatchTasks.
 */
class CardBatchSaveTask implements Callable {
    final CardDao owner;
    private final List<Card> cards;

    CardBatchSaveTask(CardDao owner, List<Card> paramList) {
        this.owner = owner;
        this.cards = paramList;
    }

    public Object call()
            throws SQLException {
        Iterator localIterator = this.cards.iterator();
        while (localIterator.hasNext()) {
            Card card = (Card) localIterator.next();
            this.owner.dao.createOrUpdate(card);
        }
        return null;
    }
}
