/*
 * Stores and reads HuoDongDetail rows through a Dao that the constructor takes from a lazily
 * obtained DBHelper. addDetail inserts a detail only when it is absent, and findDetail looks one
 * up by id.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.HuoDongDetail;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;

public class HuoDongDetailManager {


	private DBHelper helper = null;

	private Dao detailDao;

	private Context context;

	public HuoDongDetailManager(final Context context) {
		this.context = context;

		try {
			this.detailDao = this.getHelper().getHuoDongDetailDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns -1 when the insert throws and 0 otherwise. createIfNotExists leaves an existing row
	 * with the same id unchanged, so 0 does not prove a row was written.
	 */
	public int addDetail(HuoDongDetail detail) {
		try {
			detailDao.createIfNotExists(detail);
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
	 * Returns null both when no row has this id and when the query throws.
	 */
	public HuoDongDetail findDetail(int id) {
		HuoDongDetail detail = null;

		try {
			detail = (HuoDongDetail) detailDao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return detail;
	}



	/**
	 * The helper is fetched once per manager and then cached in the field.
	 */
	public DBHelper getHelper() {
		if (helper == null) {

			helper = (DBHelper) OpenHelperManager.getHelper(context, DBHelper.class);
		}

		return helper;
	}


}
