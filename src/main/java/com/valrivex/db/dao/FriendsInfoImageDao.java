/*
 * Keeps images grouped by weiboId through an ORMLite DAO from a lazily obtained DBHelper. Reads
 * and deletes both match on weiboId, and saves go through an ImageSaveTask batch that upserts each
 * image. Failures are printed, and a failed lookup returns null.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class FriendsInfoImageDao {
	private DBHelper dbHelper = null;
	
	private Context context; 
	
	/**
	 * Package-visible so ImageSaveTask can write through it.
	 */
	Dao imageDao;
	
	public FriendsInfoImageDao (Context context) {
		this.context = context;
		try {
			imageDao = getHelper().getFriendsInfoImageDataDao();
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
	
	 
	public List getImagesByWeiboId(int weiboId){
		List list = null;
		try {
			list = imageDao.queryForEq("weiboId", weiboId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	 
	public void saveImages(final List images){
		try {
			// Any exception from the batch or the task is printed, and the method returns
			// normally.
			imageDao.callBatchTasks(new ImageSaveTask(this, images));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 
	/**
	 * Queries the matching rows first, then deletes that collection, so images of other weiboIds
	 * stay.
	 */
	public void deleteImagesByWeiboId(int weiboId){
		try {
			imageDao.delete(imageDao.queryForEq("weiboId", weiboId));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	 
}
