/*
 * Reads and writes card-group rows through an ORMLite dao that the constructor takes from the
 * shared DBHelper. Single saves and list saves go through callBatchTasks, using task objects from
 * this package that reach back into the package-private dao field. Lookups and deletes call the
 * dao directly. The data methods print the exceptions they catch and return null or nothing
 * instead of rethrowing.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.List;

public class RenmaiCardGroupDao {
	/**
	 * Left package-private so that the save tasks can call it. It stays null if the constructor's
	 * lookup failed, and every data method below depends on that lookup having succeeded.
	 */
	Dao dao;
	private Context context;
	private DBHelper dbHelper = null;

	public RenmaiCardGroupDao(Context context) {

		this.context = context;
		try {
			dao = getDbHelper().getRenmaiCardGroupDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}

	public void deleteByGroupId(int id) {
		try {

			dao.delete(dao.queryForEq("group_id", id));

		} catch (SQLException e) {

			e.printStackTrace();

		}

	}

	public void updateGroupNum(int group_id,int group_num){
		try {

			List<RenmaiCardGroup> cardGroups = dao.queryForEq("group_id", group_id);
			
			// If no row matches, get(0) throws IndexOutOfBoundsException, which the SQLException
			// catch does not stop. If several rows match, only the first is changed.
			cardGroups.get(0).setGroup_num(group_num);
			
			dao.update(cardGroups.get(0));

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}
	
	public void saveGroup(RenmaiCardGroup group) {
		try {

			dao.callBatchTasks(new CardGroupSaveTask(this,group));

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	public void saveGroups(List groups) {
		try {

			dao.callBatchTasks(new CardGroupBatchSaveTask(this,groups));

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	public List getAllGroups() {
		List groups = null;

		try {
			
			groups = dao.queryForAll();

		} catch (SQLException e) {

			e.printStackTrace();}
		
		return groups;
	}

	public void deleteAllGroups() {

		try {

			int result = dao.delete(dao.queryForAll());

			AppUtils.logDebugLabeled("long", "result..", result);

		} catch (SQLException e) {

			e.printStackTrace();

		}

	}

}
