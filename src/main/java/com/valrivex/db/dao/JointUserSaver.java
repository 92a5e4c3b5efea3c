/*
 * Batch task that inserts each JointUser only when no row with its id exists, so existing rows
 * keep their stored values.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.JointUser;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class JointUserSaver implements Callable<Void> {

	private final List<JointUser> user;
	final JointUserManager owner;

	JointUserSaver(final JointUserManager owner,final List<JointUser> user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public Void call() throws SQLException {
		for(JointUser jointUser : user){
			owner.jointUserDao.createIfNotExists(jointUser);
		}
		return null;
	}
}
