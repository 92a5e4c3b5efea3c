/*
 * Queries, saves and deletes user-business rows through an ORMLite dao that the constructor takes
 * from DBHelper. Saves go through UserBusinessBatchSaveTask inside callBatchTasks. Queries and
 * deletes use the dao directly, and SQL errors are printed instead of thrown.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenmaiUserBusinessDao {
	private Context context;
	private DBHelper dbHelper = null;
	Dao dao;
	
	public RenmaiUserBusinessDao(Context context) {


		this.context = context;
		try {
			dao = getDbHelper().getRenmaiUserBusinessDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}
	
	public List findByBusinessAndType(int business_uid, String type) {
		List businesses = null;
		// Both entries must match: queryForFieldValues selects rows whose business_uid equals
		// business_uid and whose renmaiType equals type. The method returns null if the query
		// fails.
		Map selectParams = new HashMap();
		selectParams.put("business_uid", business_uid);
		selectParams.put("renmaiType", type);

		try {
			businesses = dao.queryForFieldValues(selectParams);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return businesses;

	}
	
	public void deleteByType(String type){
		try {

			// Removes every row of the given renmaiType and logs the count the delete reported.
			int result = dao.delete(dao.queryForEq("renmaiType", type));

			AppUtils.logDebugLabeled("long", "result..", result);

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}

	public void saveBusinesses(List businesses){
		try {

			dao.callBatchTasks(new UserBusinessBatchSaveTask(this,businesses));

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
}
