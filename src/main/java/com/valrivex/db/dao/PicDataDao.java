/*
 * Reads pictures by huoDongid and saves a list of them through a batch task, using an ORMLite Dao
 * from a lazily created DBHelper. The Dao field is package-visible and is read directly by
 * PicSaveTask.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class PicDataDao {
	Dao picDataDao;
	private DBHelper helper = null;
	private Context context;

	public PicDataDao(Context context) {
		this.context = context;
		try {
			picDataDao = getHelper().getPicDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public DBHelper getHelper() {
		if (helper == null) {
			helper = OpenHelperManager.getHelper(this.context, DBHelper.class);
		}
		return helper;
	}

	public List findByHuodongId(int huodongid) {
		try {
			// The column is spelled huoDongid. Returns null when the query throws.
			List result = picDataDao.queryForEq("huoDongid", huodongid);
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void saveAll(final List pics) {
		try {
			picDataDao.callBatchTasks(new PicSaveTask(this, pics));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
