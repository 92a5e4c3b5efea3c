/*
 * Updates the existing row of each RenmaiCardUpload through RenmaiCardUploadDao's dao when
 * updateUploads runs it in callBatchTasks. Items with no stored row are not inserted.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.RenmaiCardUpload;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class UploadBatchUpdateTask  implements Callable {
	final RenmaiCardUploadDao owner;
	
	UploadBatchUpdateTask(RenmaiCardUploadDao owner, List uploads) {
		this.owner = owner;
		this.uploads = uploads;
	}

	private final List uploads;

	@Override
	public Object call() throws SQLException {


		for(Object o:uploads){
		  
			owner.dao.update((RenmaiCardUpload)o);
			
		}
		return null;

	}

}
