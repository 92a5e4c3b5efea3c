/*
 * Batch task holding one LoginUser and writing it with createOrUpdate, which inserts it when its
 * id is new and updates it otherwise.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.LoginUser;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class LoginUserSaver implements Callable<Void> {

	private final LoginUser data;
	final LoginUserManager owner;

	LoginUserSaver(final LoginUserManager owner,final LoginUser data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public Void call() throws SQLException {
		owner.userDao.createOrUpdate(data);
		return null;
	}
}
