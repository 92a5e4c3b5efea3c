/*
 * Batch task that runs createOrUpdate for each KeyWord through the owner's keyWordDao, inserting
 * new rows and replacing matching ones.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.KeyWord;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class KeyWordSaver implements Callable<Void> {

	private final List<KeyWord> dateList;
	final KeyWordManager owner;

	KeyWordSaver(final KeyWordManager owner,final List<KeyWord> dateList) {
		this.owner = owner;
		this.dateList = dateList;
	}

	@Override
	public Void call() throws SQLException {
		for (KeyWord keyWord : dateList) {
			owner.keyWordDao.createOrUpdate(keyWord);
		}
		return null;
	}
}
