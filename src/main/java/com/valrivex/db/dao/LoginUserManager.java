/*
 * Stores LoginUser records. saveUser wraps a single createOrUpdate in a batch through
 * LoginUserSaver, and findAll returns every stored LoginUser, or null when the query fails.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class LoginUserManager {

    private DBHelper helper = null;

    Dao userDao;

    private Context context;

    public LoginUserManager(final Context context) {
       this.context = context;
       try {
          this.userDao = this.getHelper().getLoginUserDataDao();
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
     * A row with the same id is replaced, so saving the same user again updates it rather than
     * adding a duplicate.
     */
    public void saveUser(LoginUser user) {
        try {
            userDao.callBatchTasks(new LoginUserSaver(this,user));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * users is set to null in the catch so that the method still returns a value after a failed
     * query.
     */
    public List findAll() {
        List users ;
        try {
            users = userDao.queryForAll();
        } catch (SQLException e) {
            users = null;
            e.printStackTrace();
        }
        return users;
    }



}
