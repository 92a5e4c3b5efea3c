package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.db.bean.DinamicUser;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for dinamicuser rows. Errors are printed and swallowed, and each method returns its
 * own fallback value.
 */
public class DinamicUserDao {

    private DBHelper dbHelper = null;

    private Context context;

    Dao dinamicUserDao;

    public DinamicUserDao(Context context) {
        this.context = context;
        try {
            dinamicUserDao = getDbHelper().getDinamicUserDataDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure, not the passed entity.
     */
    public DinamicUser insertIfAbsent(DinamicUser entity) {
        try {
            return (DinamicUser) dinamicUserDao.createIfNotExists(entity);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);
        }
        return dbHelper;
    }

    /**
     * Pages start at 1 with 10 rows each, highest id first. For example, page 3 gives "limit
     * 20,10", which is rows 21 to 30. An empty list comes back on a SQLException.
     */
    public List listPage(int currentPage) {
        List userList = new ArrayList();
        int itemsPerPage = 10;
        try {
            String sql = "select * from dinamicuser order by id desc limit " + (currentPage - 1) * itemsPerPage + "," + itemsPerPage;
            GenericRawResults<DinamicUser> rawResults = dinamicUserDao
                    .queryRaw(sql, new DinamicUserRowMapper(this));
            for (DinamicUser du : rawResults) {
                userList.add(du);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userList;
    }

    /**
     * All users are saved in one callBatchTasks run. Failures are printed, not thrown.
     */
    public void saveAll(List<DinamicUser> users) {
        try {
            dinamicUserDao.callBatchTasks(new DinamicUserSaveTask(this, users));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure rather than an empty list.
     */
    public List listAll() {
        try {
            return dinamicUserDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteUser(DinamicUser user) {
        try {
            dinamicUserDao.delete(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteUsers(List<DinamicUser> users) {
        try {
            dinamicUserDao.delete(users);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
