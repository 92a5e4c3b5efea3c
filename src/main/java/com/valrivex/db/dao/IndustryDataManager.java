/*
 * Reads a tree of industry entries from a Dao of FinalDBHelper, which is obtained through
 * FinalOpenHelperManager rather than the DBHelper used elsewhere. findRoots returns rows whose
 * upid is 0, and findByUpid returns the children of a given upid.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.FinalOpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.FinalDBHelper;

import java.sql.SQLException;
import java.util.List;

public class IndustryDataManager {



	private FinalDBHelper helper = null;

	private Dao industryDao;

	private Context context;

	public IndustryDataManager(final Context context) {
		this.context = context;

		try {
			this.industryDao = this.getHelper().getIndustryDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	public FinalDBHelper getHelper() {
		if (helper == null) {

			helper = (FinalDBHelper) FinalOpenHelperManager.getHelper(context, FinalDBHelper.class);
		}

		return helper;
	}



	/**
	 * Returns null, not an empty list, when the query throws.
	 */
	public List findByUpid(int upid){
		List all = null;
		try {
			all = industryDao.queryForEq("upid", upid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return all;
	}

	/**
	 * Equivalent to findByUpid(0), and likewise returns null when the query throws.
	 */
	public List findRoots(){
		List all = null;
		try {
			all = industryDao.queryForEq("upid", 0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return all;
	}
}
