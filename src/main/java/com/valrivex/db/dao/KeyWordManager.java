/*
 * Stores keywords through a Dao from a lazily obtained DBHelper. It finds them by keyWordType or
 * in full, deletes a given list, and saves a list in one batch through KeyWordSaver. Both find
 * methods cast the result to ArrayList and return null when the query throws.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class KeyWordManager {

	private DBHelper helper = null;

	Dao keyWordDao;

	private Context context;

	public KeyWordManager(final Context context) {
		this.context = context;

		try {
			this.keyWordDao = this.getHelper().getKeyWordDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public DBHelper getHelper() {
		if (helper == null) {

			helper = (DBHelper) OpenHelperManager.getHelper(context, DBHelper.class);
		}

		return helper;
	}

	public ArrayList findByType(String keyWordType){
		ArrayList<KeyWord> keyWords = null;
		try {
			keyWords = (ArrayList<KeyWord>) keyWordDao.queryForEq("keyWordType", keyWordType);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return keyWords;
	}

	/**
	 * Deletes the rows that match the passed objects; the list is not re-queried first.
	 */
	public void deleteAll(final ArrayList<KeyWord> dateList) {
		try {
			keyWordDao.delete(dateList);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * KeyWordSaver uses createOrUpdate, so a keyword with a stored id is overwritten rather than
	 * skipped.
	 */
	public void saveAll(final List<KeyWord> dateList) {
		try {
			keyWordDao.callBatchTasks(new KeyWordSaver(this,dateList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns every stored keyword, or null when the query throws.
	 */
	public ArrayList findAll(){
		ArrayList<KeyWord> keyWords = null;
		try {
			keyWords = (ArrayList<KeyWord>) keyWordDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return keyWords;
	}
}
