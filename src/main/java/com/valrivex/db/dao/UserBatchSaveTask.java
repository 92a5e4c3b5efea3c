/*
 * Upserts each RenmaiUser in the list through RenmaiUserDao's dao when saveUsers runs it inside
 * callBatchTasks, creating new rows and updating existing ones.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiUser;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class UserBatchSaveTask implements Callable {
	final RenmaiUserDao owner;
	UserBatchSaveTask(RenmaiUserDao owner, List users) {
		this.owner = owner;
		this.users = users;
	}

	private final List users;

	@Override
	public Object call() throws SQLException {


		for(Object o:users){
		  
			owner.dao.createOrUpdate((RenmaiUser)o);
			
		}
		return null;

	}

}
