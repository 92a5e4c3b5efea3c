/*
 * Reads and writes friend dynamics through an ORMLite DAO taken from a lazily obtained DBHelper.
 * There are two paged raw queries, each returning up to ten rows by descending weiboId. One is
 * limited to a user and mapped by UserDynamicRowMapper; the other covers all users and is mapped
 * by FriendsDynamicRowMapper. Single saves upsert, and batches go through DynamicSaveTask. Errors
 * are printed, and list queries return null. close releases the helper.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FriendsDynamicDao {
	
	private DBHelper dbHelper = null;
	
	private Context context; 
	
	/**
	 * Package-visible so DynamicSaveTask can write through it.
	 */
	Dao dynamicDao;
	
	public FriendsDynamicDao(Context context) {
		this.context = context;
		try {
			dynamicDao = getHelper().getFriendsDynamicDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public DBHelper getHelper(){
	
		if(dbHelper == null) {
			dbHelper = OpenHelperManager.getHelper(context,DBHelper.class);
		}
		return dbHelper;
	}
	
	/**
	 * page is 1-based, so page 2 yields LIMIT 10,10. loadType "group" adds a fromId filter, and
	 * any other value ignores fromId. A null loadType throws NullPointerException, which the
	 * SQLException handler does not catch.
	 */
	public List getDynamicsForUser(int uid,int page,String loadType,int fromId){
		List list = null;
		String sql = "";
		try {
			
			list = new ArrayList();
			
			UserDynamicRowMapper rowMapper = new UserDynamicRowMapper(this);
			int pageSize = 10;
			int startRow = (page-1)*pageSize;
			if(loadType.equals("group")){
			sql = "select * from friendsdynamic where fromId = " + fromId + " and uid = \""+ uid +"\""+
					" order by weiboId desc limit " + startRow + "," + pageSize;
			}else{
				sql = "select * from friendsdynamic where uid = \""+ uid +"\""+
						" order by weiboId desc limit " + startRow + "," + pageSize;
			}
			
			GenericRawResults<FriendsDynamic> rawResults =
					dynamicDao.queryRaw(sql, rowMapper);
			
			for (FriendsDynamic dynamic : rawResults) {
				list.add(dynamic);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		
		return list;
		 
		
	}
	
	/**
	 * Uses the same paging and loadType rule as getDynamicsForUser, but across all users. For
	 * example, page 1 with "group" returns the ten highest weiboId rows for that fromId.
	 */
	public List getDynamicsPage(int page,String loadType,int fromId){
		List list = null;
		String sql = "";
		try {
			
			list = new ArrayList();
			FriendsDynamicRowMapper rowMapper = new FriendsDynamicRowMapper(this);
			int pageSize = 10;
			int startRow = (page-1)*pageSize;
			if(loadType.equals("group")){
				sql = "select * from friendsdynamic where fromId = " + fromId +
						" order by weiboId desc limit " + startRow + "," + pageSize;
			}else{
				sql = "select * from friendsdynamic"+
						" order by weiboId desc limit " + startRow + "," + pageSize;
			}
			
			GenericRawResults<FriendsDynamic> rawResults =
					dynamicDao.queryRaw(sql, rowMapper);
			
			for (FriendsDynamic dynamic : rawResults) {
				list.add(dynamic);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		
		return list;
		
		
	}
	
	public void deleteDynamicById(int dynamicId){
		try {
			dynamicDao.deleteById(dynamicId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	public void saveDynamic(FriendsDynamic dynamic){
		 
		try {
			dynamicDao.createOrUpdate(dynamic);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Exceptions from the batch, including ones thrown in the task, are printed, and the caller
	 * gets no signal.
	 */
	public void saveDynamics(final List dynamics){
		try {
			dynamicDao.callBatchTasks(new DynamicSaveTask(this, dynamics));
				
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns null when no row has this id or when the query fails.
	 */
	public FriendsDynamic getDynamicById(int dynamicId){
		FriendsDynamic dynamic = null;
		try {
			dynamic = (FriendsDynamic)dynamicDao.queryForId(dynamicId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dynamic;
	}
	
	/**
	 * Releases only when this object holds a helper. Clearing the field makes a second close do
	 * nothing and lets a later getHelper obtain a helper again.
	 */
	public void close(){
		if (dbHelper != null) {
			OpenHelperManager.releaseHelper();
			dbHelper = null;
		}
	}
	


}
