/*
 * Keeps one PushNumble record. getPushNumble reads the first row of the whole table, saveOrUpdate
 * inserts or updates by id, and updatePushNumble rewrites an existing row and reports how many
 * rows changed. The Dao comes from a lazily created DBHelper, and errors are printed, not thrown.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.List;

public class PushNumbleDao {
	private DBHelper helper = null;
	private Context context;
	private Dao pushNumbleDao;

	public PushNumbleDao(Context context) {
		this.context = context;
		try {
			pushNumbleDao = getHelper().getPushNumbleDao();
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

	public void saveOrUpdate(PushNumble pushNumble) {
		try {
			pushNumbleDao.createOrUpdate(pushNumble);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public int updatePushNumble(PushNumble pushNumble) {
		int updateResult = 0;
		try {
			AppUtils.logDebug("dao", "dao");
			// ORMLite returns the number of rows changed, so 0 means no row had this id. The
			// method also returns 0 after an SQLException.
			updateResult = pushNumbleDao.update(pushNumble);
			return updateResult;
		} catch (SQLException e) {
			e.printStackTrace();
			
		}
		return updateResult;
	}

	public PushNumble getPushNumble() {
		try {
			// With several rows only the first is returned; an empty table and a failed query both
			// give null.
			List result = pushNumbleDao.queryForAll();
			if (result.size() > 0) {
				return (PushNumble) result.get(0);
			} else
				return null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
