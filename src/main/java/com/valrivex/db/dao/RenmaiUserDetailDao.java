/*
 * Looks up, upserts and deletes per-user detail rows keyed by the uid column, through an ORMLite
 * dao that the constructor obtains from DBHelper. Unlike the other DAOs in this package, the dao
 * field is private and no batch task is used. Each call goes straight to the dao and prints its
 * errors.
 */
package com.valrivex.db.dao;

import android.annotation.SuppressLint;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.RenmaiUserDetail;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class RenmaiUserDetailDao {
	private Dao dao;
	private Context context;
	private DBHelper dbHelper = null;

	public RenmaiUserDetailDao(Context context) {

		this.context = context;
		try {
			dao = getDbHelper().getRenmaiUserDetailDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public RenmaiUserDetail getDetailByUid(int uid) {
		RenmaiUserDetail detail = null;
		try {
			List list = new ArrayList();

			list = dao.queryForEq("uid", uid);

			// With no matching uid the method returns null; with several matches, only the first
			// row is returned.
			if (list.size() != 0) {
				detail = (RenmaiUserDetail) list.get(0);
			}

		} catch (SQLException e) {

			e.printStackTrace();

		}
		return detail;
	}

	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}
	
	public void updateDetail(RenmaiUserDetail d){
		try {

			// Inserts the detail if its id has no row yet, otherwise updates the existing row.
			dao.createOrUpdate(d);
		} catch (Exception e) {

			e.printStackTrace();

		}
	}
	
	public void deleteByUid(int uid){
		try {

			dao.delete(dao.queryForEq("uid", uid));

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}

}
