/*
 * Upserts each RenmaiCardUpload in the list through RenmaiCardUploadDao's dao when saveUploads
 * runs it in callBatchTasks. An element of another type throws ClassCastException.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCardUpload;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class UploadBatchSaveTask  implements Callable {
	final RenmaiCardUploadDao owner;
	UploadBatchSaveTask(RenmaiCardUploadDao owner, List uploads) {
		this.owner = owner;
		this.uploads = uploads;
	}

	private final List uploads;

	@Override
	public Object call() throws SQLException {


		for(Object o:uploads){
		  
			owner.dao.createOrUpdate((RenmaiCardUpload)o);
			
		}
		return null;

	}

}
