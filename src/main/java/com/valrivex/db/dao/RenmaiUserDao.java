/*
 * Keeps user rows grouped by their renmaiType column, using an ORMLite dao that the constructor
 * obtains from DBHelper. Rows are read and deleted per type, and saved in bulk by
 * UserBatchSaveTask inside callBatchTasks. The dao field is package-private so that the task can
 * use it.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.List;

public class RenmaiUserDao {
	Dao dao;
	private Context context;
	private DBHelper dbHelper = null;

	public RenmaiUserDao(Context context) {

		this.context = context;
		try {
			dao = getDbHelper().getRenmaiUserDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}
	public List getUsersByType(String type) {

		List users = null;

		try {

			// Returns null, not an empty list, when the query throws.
			users = dao.queryForEq("renmaiType", type);

		} catch (SQLException e) {

			e.printStackTrace();

		}

		return users;

	}
	
	public void saveUsers(List users){
		try {

			dao.callBatchTasks(new UserBatchSaveTask(this,users));

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
	
	public void deleteByType(String type){
		try {

			int result = dao.delete(dao.queryForEq("renmaiType", type));

			AppUtils.logDebugLabeled("long", "result..", result);

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}

}
