/*
 * Card table access built on an ORMLite DAO fetched from the shared DBHelper in the constructor.
 * Single-row writes and queries call the dao directly, saveBatch hands the list to
 * CardBatchSaveTask, and findPage runs raw SQL whose rows CardRowMapper turns into Card objects.
 * Counting methods return 0 and list methods return null when a SQLException occurs.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Card;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CardDao {

	private DBHelper helper = null;
	Dao dao;
	private Context context;

	public CardDao(Context context) {
		this.context = context;
		try {
			this.dao = getHelper().getCardDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public int delete(Card card) {
		try {
			return this.dao.delete(card);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int deleteAll(List<Card> cards) {
		try {
			return this.dao.delete(cards);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public DBHelper getHelper() {
		if (this.helper == null) {
			this.helper = (DBHelper) OpenHelperManager.getHelper(context,
					DBHelper.class);
		}
		return helper;
	}

	// Pages are 1-based, 10 rows per page.
	public List<Card> findPage(final int intPage) {
		ArrayList cards = null;
		try {
			cards = new ArrayList();
			RawRowMapper rawRowMapper = new CardRowMapper(this);
			// Sorted by fromuid from largest to smallest; page 2 gives "limit 10,10", the 11th to
			// 20th rows.
			GenericRawResults<Card> results = dao.queryRaw(
					"select * from card order by fromuid desc limit "
							+ (intPage - 1) * 10 + ",10", rawRowMapper);
			for (Card card : results) {
				cards.add(card);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// A failed query yields null, while a page past the end yields an empty list.
			cards = null;
		}
		return (List<Card>) cards;
	}

	public List<Card> findAll() {
		try {
			List cards = this.dao.queryForAll();
			return cards;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void create(Card card) {
		try {
			// Skips the insert when a row with this card's id already exists.
			this.dao.createIfNotExists(card);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveBatch(List<Card> cards) {
		try {
			this.dao.callBatchTasks(new CardBatchSaveTask(this, cards));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int update(Card card) {
		try {
			return this.dao.update(card);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
