/*
 * Callable run by LoginUserEduDao.saveAll through callBatchTasks. It walks the list in order, and
 * createOrUpdate inserts each LoginUserEdu with a new id and updates one whose id is stored. The
 * first SQLException stops the loop and leaves call.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.LoginUserEdu;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class LoginUserEduSaveTask implements Callable {

	private final List edus;
	final LoginUserEduDao owner;

	// param init.
	LoginUserEduSaveTask(LoginUserEduDao dao, List list) {
		owner = dao;
		edus = list;
	}

	@Override
	public Object call() throws SQLException {
		Iterator iterator = edus.iterator();

		while (iterator.hasNext()) {
			final LoginUserEdu item = (LoginUserEdu) iterator.next();
			owner.loginUserEduDao.createOrUpdate(item);
		}
		return null;
	}
}
