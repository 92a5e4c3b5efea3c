/*
 * Stores and loads FriendsUserInfo records by uid through an ORMLite DAO from a lazily obtained
 * DBHelper, printing any SQLException.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.FriendsUserInfo;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;

public class FriendsUserInfoDao{
	private DBHelper dbHelper=null;			
	private Context context; 
	private Dao userDao;
		
	public FriendsUserInfoDao(Context context) {
		this.context = context;
		try {
			userDao = getHelper().getFriendsUserDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null if no row has this uid or if the query throws.
	 */
	public FriendsUserInfo getUserInfo(int uid){
		FriendsUserInfo userInfo = null ;
		try {
			userInfo = (FriendsUserInfo) userDao.queryForId(uid);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return userInfo;
	}
	
	public DBHelper getHelper(){
		if(dbHelper == null) {
			dbHelper = OpenHelperManager.getHelper(context,DBHelper.class);
		}
		return dbHelper;
	}
	
	/**
	 * createOrUpdate updates the row whose id matches and inserts a new one otherwise.
	 */
	public void saveUserInfo(FriendsUserInfo userInfo){
		try {
			userDao.createOrUpdate(userInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
