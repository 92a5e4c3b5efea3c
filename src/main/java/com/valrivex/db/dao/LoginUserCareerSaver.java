/*
 * Batch task that calls createOrUpdate for each LoginUserCareer through the owner's careerDao. An
 * empty list does nothing, and a failing row throws SQLException out of the batch.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.LoginUserCareer;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class LoginUserCareerSaver implements Callable<Void> {

    private final List<LoginUserCareer> users;
    final LoginUserCareerManager owner;

    LoginUserCareerSaver(final LoginUserCareerManager owner,final List<LoginUserCareer> users) {
       this.owner = owner;
       this.users = users;
    }


    @Override
    public Void call() throws SQLException {
       for (LoginUserCareer user : users) {
          owner.careerDao.createOrUpdate(user);
       }
       return null;
    }
}
