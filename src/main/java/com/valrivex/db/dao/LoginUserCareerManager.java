/*
 * Reads and writes LoginUserCareer rows. findByUid filters on the uid column, and saveAll creates
 * or updates a list in one batch through LoginUserCareerSaver, which reaches the package-visible
 * careerDao.
 */
package com.valrivex.db.dao;

import android.annotation.SuppressLint;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.LoginUserCareer;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

@SuppressLint("DefaultLocale")
public class LoginUserCareerManager {

   



    private DBHelper helper = null;

    Dao careerDao;

    private Context context;

    public LoginUserCareerManager(final Context context) {
       this.context = context;
       try {
          this.careerDao = this.getHelper().getLoginUserCareerDataDao();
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
	 * Returns null, not an empty list, when the query throws.
	 */
	public List findByUid(int uid){
		List<LoginUserCareer> users = null;
		try {
			users = careerDao.queryForEq("uid", uid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return users;
	}

	/**
	 * A failure inside the batch is printed and not reported to the caller.
	 */
	public void saveAll(final List<LoginUserCareer> dateList) {
		try {
			careerDao.callBatchTasks(new LoginUserCareerSaver(this,dateList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
