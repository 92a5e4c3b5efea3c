/*
 * Inserts each VisitOthor whose id is not yet stored, skipping existing rows, through
 * VisitOthorDao's dao when saveVisitOthors runs it inside callBatchTasks.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.VisitOthor;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class VisitOthorBatchInsertTask implements Callable{
	final VisitOthorDao owner;
	
	VisitOthorBatchInsertTask(VisitOthorDao owner , List visitOthors){
		this.owner = owner;
		this.visitOthors = visitOthors;
	}

	private final List visitOthors;

	@Override
	public Object call() throws SQLException {


		for(Object o:visitOthors){
		  
			owner.dao.createIfNotExists((VisitOthor)o);
			
		}
		return null;

	}
}
