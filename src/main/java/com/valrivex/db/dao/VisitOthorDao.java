/*
 * Manages VisitOthor rows through an ORMLite dao that the constructor obtains from DBHelper.
 * getPage runs raw SQL for one page and maps each row with VisitOthorRowMapper. Bulk saves go
 * through VisitOthorBatchInsertTask inside callBatchTasks, and deletes and full reads call the dao
 * directly. Failures are printed and returned as null or zero.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.VisitOthor;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VisitOthorDao {
	Dao dao;
	private Context context;
	private DBHelper dbHelper = null;

	public VisitOthorDao(Context context) {

		this.context = context;
		try {
			dao = getDbHelper().getVisitOthorDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}

	public List getPage(int page) {
		
		List visitors = null;

		try {
			
			visitors = new ArrayList(); 
			VisitOthorRowMapper rowMapper = new VisitOthorRowMapper(this);
			// pages are 1-based, 10 rows each, newest first
			CloseableIterator<VisitOthor> iterator = dao.queryRaw("select * from visitothor order by id desc limit "+(page-1)*10+",10", rowMapper).closeableIterator();
            // Page 2 reads limit 10,10, which is rows 11 to 20 by descending id. No rows gives an
            // empty list, and a SQL failure gives null.
            while(iterator.hasNext()){
            	VisitOthor othor = iterator.next();
            	visitors.add(othor);
            }
            

		} catch (SQLException e) {

			e.printStackTrace();

			visitors = null;

		}

		return visitors;

	}
	
	public void deleteOne(VisitOthor othor){
		try {

			dao.delete(othor);

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}

	public void saveVisitOthors(List visitOthors) {
		try {

			dao.callBatchTasks(new VisitOthorBatchInsertTask(this,visitOthors));

		} catch (Exception e) {

			e.printStackTrace();

		}

	}
	public int deleteList(List list){
		int result = 0;
		try {

		    // The count is the number of rows ORMLite reports as deleted; it stays 0 when the
		    // delete throws.
		    result = dao.delete(list);

		} catch (SQLException e) {

			e.printStackTrace();

		}
		return result;
		
	}
	
	
	public List getAllVisitOthors(){
		List visitors = null;

		try {
			
			visitors = dao.queryForAll();

		} catch (SQLException e) {

			e.printStackTrace();

		}

		return visitors;

	}

}
