package com.valrivex.db.dao;

import com.valrivex.db.bean.DinamicUser;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task for callBatchTasks. It inserts or updates each user by id and always returns null.
 */
class DinamicUserSaveTask implements Callable {

    final DinamicUserDao dao;

    DinamicUserSaveTask(DinamicUserDao dao, List<DinamicUser> users) {
        this.dao = dao;
        this.users = users;
    }

    private final List<DinamicUser> users;

    @Override
    public Object call() throws SQLException {
        for (DinamicUser u : users) {
            dao.dinamicUserDao.createOrUpdate(u);
        }
        return null;
    }
}
