/*
 * Stores and clears user-activity rows through an ORMLite dao that the constructor obtains from
 * DBHelper. saveActivities hands the list to UserActivityBatchSaveTask inside callBatchTasks,
 * while reads and deletes call the dao directly. Errors are printed rather than thrown.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.List;

public class RenmaiUserActivityDao {
	private Context context;
	private DBHelper dbHelper = null;
	Dao dao;
	
	public RenmaiUserActivityDao(Context context) {


		this.context = context;
		try {
			dao = getDbHelper().getRenmaiUserActivityDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}
	
	public void saveActivities(List activities){
		try {

			dao.callBatchTasks(new UserActivityBatchSaveTask(this,activities));

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
	
	public List getAllActivities(){
		List activities = null;

		try {
			
			activities = dao.queryForAll();

		} catch (SQLException e) {

			e.printStackTrace();}
		
		return activities;
	}
	
	public void deleteAllActivities(){
		try {

			// Loads every row first, deletes that collection, then passes the row count the delete
			// reported to the debug log.
			int result = dao.delete(dao.queryForAll());

			AppUtils.logDebugLabeled("long", "result..", result);

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}
	
	
}
