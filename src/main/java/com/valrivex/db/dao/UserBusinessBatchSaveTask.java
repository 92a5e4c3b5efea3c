/*
 * Upserts each RenmaiUserBusiness in the list through RenmaiUserBusinessDao's dao when
 * saveBusinesses runs it inside callBatchTasks. The first SQLException ends the loop and reaches
 * that method.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiUserBusiness;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class UserBusinessBatchSaveTask implements Callable {
	final RenmaiUserBusinessDao owner;
	UserBusinessBatchSaveTask(RenmaiUserBusinessDao owner, List businesses) {
		this.owner = owner;
		this.businesses = businesses;
	}

	private final List businesses;

	@Override
	public Object call() throws SQLException {


		for(Object o:businesses){
		  
			owner.dao.createOrUpdate((RenmaiUserBusiness)o);
			
		}
		return null;

	}

}
