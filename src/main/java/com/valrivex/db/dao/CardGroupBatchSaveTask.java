/*
 * Writes each card group in the list through the owning RenmaiCardGroupDao's dao when that DAO
 * runs it as a batch task, inserting new rows and updating existing ones.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCardGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class CardGroupBatchSaveTask  implements Callable {
	final  RenmaiCardGroupDao owner;
	
	CardGroupBatchSaveTask(RenmaiCardGroupDao owner, List groups) {
		this.owner = owner;
		this.groups = groups;
	}

	private final List groups;

	@Override
	public Object call() throws SQLException {


		for(Object o:groups){
		  
			owner.dao.createOrUpdate((RenmaiCardGroup)o);
			
		}
		return null;

	}

}
