/*
 * Upserts each RenmaiUserActivity in the list through RenmaiUserActivityDao's dao when
 * saveActivities runs it inside callBatchTasks. A SQLException stops the loop and propagates to
 * that call.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiUserActivity;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class UserActivityBatchSaveTask implements Callable {
	final RenmaiUserActivityDao owner;
	UserActivityBatchSaveTask(RenmaiUserActivityDao owner, List activities) {
		this.owner = owner;
		this.activities = activities;
	}

	private final List activities;

	@Override
	public Object call() throws SQLException {


		for(Object o:activities){
		  
			owner.dao.createOrUpdate((RenmaiUserActivity)o);
			
		}
		return null;

	}

}
