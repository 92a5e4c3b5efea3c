/*
 * Reads and stores JointUser rows through a Dao from a lazily obtained DBHelper. findByHuoDongId
 * filters on the huoDongid column, and saveAll inserts a list in one batch through JointUserSaver.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.JointUser;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class JointUserManager {




	private DBHelper helper = null;

	Dao jointUserDao;

	private Context context;

	public JointUserManager(final Context context) {
		this.context = context;

		try {
			this.jointUserDao = this.getHelper().getJointUserDataDao();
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

	/**
	 * The column name is spelled huoDongid; null is returned when the query throws.
	 */
	public List findByHuoDongId(int huoDongId){
		List<JointUser> all = null;
		try {
			all = jointUserDao.queryForEq("huoDongid", huoDongId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return all;
	}


	/**
	 * Errors from the batch are printed and not passed back to the caller.
	 */
	public void saveAll(final List<JointUser> dateList) {
		try {
			jointUserDao.callBatchTasks(new JointUserSaver(this,dateList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
