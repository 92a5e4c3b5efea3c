/*
 * Inserts each ShangJiImage whose id has no row yet through ShangJiImageDao's dao, leaving
 * existing rows untouched, when ShangJiImageDao.saveImages runs it inside callBatchTasks.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.ShangJiImage;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class ShangJiImageBatchInsertTask  implements Callable {
	final ShangJiImageDao owner;
	ShangJiImageBatchInsertTask(ShangJiImageDao owner, List images) {
		this.owner = owner;
		this.images = images;
	}

	private final List images;

	@Override
	public Object call() throws SQLException {


		for(Object o:images){
		  
			owner.dao.createIfNotExists((ShangJiImage)o);
			
		}
		return null;

	}

}
