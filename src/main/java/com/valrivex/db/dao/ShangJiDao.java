/*
 * Manages ShangJi rows through an ORMLite dao that the constructor fetches from DBHelper. Single
 * inserts use createIfNotExists, and bulk saves run ShangJiBatchSaveTask inside callBatchTasks.
 * getPage reads one page with a raw SQL query whose rows ShangJiRowMapper turns into ShangJi
 * objects. Errors are printed and become null results.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.ShangJi;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShangJiDao {
	Dao dao;
	private Context context;
	private DBHelper dbHelper = null;

	public ShangJiDao(Context context) {

		this.context = context;
		try {
			dao = getDbHelper().getShangJiDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	public ShangJi saveIfAbsent(ShangJi shangJi){

		ShangJi s = null;

		try {
			
			// Returns the row already stored under the same id if there is one, otherwise the
			// object just inserted. Returns null if the call fails.
			s = (ShangJi) dao.createIfNotExists(shangJi);
			

		} catch (SQLException e) {

			e.printStackTrace();

		}

		return s;
	}

	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}
	
	public List getPage(int page) {
		
		List shangjis = null;

		try {
			
			shangjis = new ArrayList(); 
			ShangJiRowMapper rowMapper = new ShangJiRowMapper(this);
			// pages are 1-based, 10 rows each, newest first
			CloseableIterator<ShangJi> iterator = dao.queryRaw("select * from shangji  order by id desc limit "+(page-1)*10+",10", rowMapper).closeableIterator();
            // For page 3 the query reads limit 20,10, which is rows 21 to 30 in descending id
            // order. An empty page yields an empty list, while a SQL failure yields null.
            while(iterator.hasNext()){
            	ShangJi shangji = iterator.next();
            	shangjis.add(shangji);
            }
            

		} catch (SQLException e) {

			e.printStackTrace();

			shangjis = null;

		}

		return shangjis;

	}

	public void saveShangJis(List shangjis) {
		try {

			dao.callBatchTasks(new ShangJiBatchSaveTask(this,shangjis));

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	public List getAllShangJi() {


		List shangJis = null;

		try {

			shangJis = dao.queryForAll();

		} catch (SQLException e) {

			e.printStackTrace();

		}

		return shangJis;

	}
	
	public void deleteOne(ShangJi item){
		try {

			dao.delete(item);
			AppUtils.logDebug("dao", "delete");

		} catch (SQLException e) {

			e.printStackTrace();

		}
		
	}
	public void deleteList(List list){
		try {

		    dao.delete(list);
	

		} catch (SQLException e) {

			e.printStackTrace();

		}
		
	}

}
