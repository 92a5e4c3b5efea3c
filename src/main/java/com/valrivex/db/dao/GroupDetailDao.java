/*
 * Loads and saves GroupDetail rows, using clusterId as the id, through an ORMLite DAO from a
 * lazily obtained DBHelper, printing any SQLException.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.GroupDetail;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;

public class GroupDetailDao {
	private DBHelper dbHelper=null;			
	private Context context; 
	private Dao detailDao;
		
	public GroupDetailDao(Context context) {
		this.context = context;
		try {
			detailDao = getHelper().getGroupDetailDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when no row has this id or when the lookup fails.
	 */
	public GroupDetail getDetail(int clusterId){
		GroupDetail detail = null ;
		try {
			detail = (GroupDetail) detailDao.queryForId(clusterId);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return detail;
	}
	
	public DBHelper getHelper(){
		if(dbHelper == null) {
			dbHelper = OpenHelperManager.getHelper(context,DBHelper.class);
		}
		return dbHelper;
	}
	
	/**
	 * Updates the row with the same id if one exists, otherwise inserts it.
	 */
	public void saveDetail(GroupDetail detail){
		try {
			detailDao.createOrUpdate(detail);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
