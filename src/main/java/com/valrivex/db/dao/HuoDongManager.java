/*
 * Manages HuoDong rows: lookup by type, batch insert through HuoDongSaver, and single, list and
 * raw deletes plus updates. The Dao is package-visible so HuoDongSaver can reach it, and the data
 * methods print SQL errors instead of throwing them.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HuoDongManager {


	private DBHelper helper = null;

	Dao huoDongDao;

	private Context context;

	public HuoDongManager(final Context context) {
		this.context = context;

		try {
			this.huoDongDao = this.getHelper().getHuoDongDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns 0 even when the insert throws or the row already existed.
	 */
	public int addHuoDong(HuoDong huoDong) {
		try {
			huoDongDao.createIfNotExists(huoDong);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}


	public DBHelper getHelper() {
		if (helper == null) {

			helper = (DBHelper) OpenHelperManager.getHelper(context, DBHelper.class);
		}

		return helper;
	}

	/**
	 * The query result is cast to ArrayList; null is returned when the query throws.
	 */
	public ArrayList findByType(String keyWordType){
		ArrayList<HuoDong> allUser = null;
		try {
			allUser = (ArrayList<HuoDong>) huoDongDao.queryForEq("type", keyWordType);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return allUser;
	}

	/**
	 * Returns -1 if the batch throws and 0 otherwise; rows already stored keep their values
	 * because the saver uses createIfNotExists.
	 */
	public int saveAll(final List<HuoDong> dateList) {
		try {
			huoDongDao.callBatchTasks(new HuoDongSaver(this,dateList));
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	public void deleteHuoDong(HuoDong huo) {
		try {
			// The id is bound as a string parameter, so every row with that id is removed.
			huoDongDao.executeRaw("delete from huodong where id=?", huo.getId()+"");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteAll(List<HuoDong> dateList) {
		try {
			huoDongDao.delete(dateList);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void updateHuoDong(HuoDong huo) {
		try {
			huoDongDao.update(huo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


}
