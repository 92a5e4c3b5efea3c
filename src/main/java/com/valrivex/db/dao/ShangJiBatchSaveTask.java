/*
 * Upserts each ShangJi in the list through ShangJiDao's dao, logging a debug line per item, when
 * ShangJiDao.saveShangJis runs it inside callBatchTasks. A SQLException stops the loop.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.ShangJi;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class ShangJiBatchSaveTask implements Callable {
	final ShangJiDao owner;
	ShangJiBatchSaveTask(ShangJiDao owner, List shangJis) {
		this.owner = owner;
		this.shangJis = shangJis;
	}

	private final List shangJis;

	@Override
	public Object call() throws SQLException {


		for(Object o:shangJis){
		  
			owner.dao.createOrUpdate((ShangJi)o);
			AppUtils.logDebug("dao", "shangJi");
		}
		return null;

	}

}
