/*
 * Reads login user education rows by uid and saves a list of them in one batch through ORMLite,
 * using a DBHelper fetched lazily from OpenHelperManager. The Dao field is package-visible and is
 * read directly by LoginUserEduSaveTask through its owner reference.
 */
package com.valrivex.db.dao;

import android.annotation.SuppressLint;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

@SuppressLint("DefaultLocale")
public class LoginUserEduDao {
	Dao loginUserEduDao;
	private DBHelper helper = null;
	private Context context;

	public LoginUserEduDao(Context context) {
		this.context = context;
		try {
			loginUserEduDao = getHelper().getLoginUserEduDataDao();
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

	public List findByUid(int uid) {
		try {
			// Returns null, not an empty list, when the query throws.
			List result = loginUserEduDao.queryForEq("uid", uid);
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void saveAll(final List edus) {
		try {
			loginUserEduDao.callBatchTasks(new LoginUserEduSaveTask(this, edus));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
