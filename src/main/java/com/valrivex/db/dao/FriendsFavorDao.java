/*
 * Manages stored favors through an ORMLite DAO from a lazily obtained DBHelper. A single save
 * inserts with create and sets one field first: either ctime to the current epoch seconds or touid
 * to the logged-in user. Batch saves go through FavorSaveTask. Paging uses a raw query mapped by
 * FavorRowMapper that skips rows flagged by clearByTouid. Errors are printed, and methods return
 * 0, false or null in their place.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FriendsFavorDao {
	private DBHelper dbHelper = null;
	
	private Context context; 
	
	/**
	 * Package-visible so FavorSaveTask can write through it.
	 */
	Dao favorDao;
	
	public FriendsFavorDao(Context context) {
		this.context = context;
		try {
			favorDao = getHelper().getFriendsFavorDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * ctime becomes whole seconds since the epoch as text; for example, 12345 ms gives "12".
	 * Returns the count reported by create, or 0 if the insert throws.
	 */
	public int saveFavor(FriendsFavor favor){
		int result = 0;
		try {
			favor.setCtime(System.currentTimeMillis()/(long)1000+"");
		
			result = favorDao.create(favor);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public DBHelper getHelper(){
		if(dbHelper == null) {
			dbHelper = OpenHelperManager.getHelper(context,DBHelper.class);
		}
		return dbHelper;
	}
	
	public List getFavorsByWeiboId(int weiboId){
		List list = null;
		try {
			list = favorDao.queryForEq("weiboId", weiboId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * page is 1-based: page 1 covers rows 1 to 10 of the uncleared favors for touid, newest ctime
	 * first, and page 2 starts at row 11.
	 */
	public List getFavorsPage(int touid,int page) {
		List list = null;
		String sql ="";
		try {
			
			list = new ArrayList();
			int pageSize = 10;
			int startRow = (page-1)*pageSize;
			FavorRowMapper rowMapper = new FavorRowMapper(this);
			
			 sql  = "select * from friendsfavor where isClear =  0 and touid = \""+ touid +"\" "+
					" order by ctime desc limit " + startRow + "," + pageSize;
			
			GenericRawResults<FriendsFavor> rawResults =
					favorDao.queryRaw(sql, rowMapper);
			
			for (FriendsFavor comment : rawResults) {
				list.add(comment);
			}
			
			AppUtils.logDebugLabeled("long", "favors.size()", list.size());
			
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
		
	}
	
	public void saveFavors(final List favors){
		try {
			favorDao.callBatchTasks(new FavorSaveTask(this, favors));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * True when at least one row has this uniteId; false when none does or when the query fails.
	 */
	public boolean hasFavor(String uniteId){
		boolean result = false;
		try {
			List list = favorDao.queryForEq("uniteId", uniteId);
			if(list.size()!=0){
				result = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Unlike saveFavor, ctime is left as supplied, and touid is set from the currently logged-in
	 * user.
	 */
	public int saveFavorWithUid(FriendsFavor favor){
		int result = 0;
		try {
			favor.setTouid(LoginUserHolder.getCurrentUser().getUid());
			result = favorDao.create(favor);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public void deleteFavorsByWeiboId(int weiboId){
		try {
			// The rows for this weiboId are queried first and then deleted together.
			favorDao.delete(favorDao.queryForEq("weiboId", weiboId));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	public void deleteFavorsByUniteId(String uniteId){
		try {
			favorDao.delete(favorDao.queryForEq("uniteId", uniteId));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Flags every favor of touid so getFavorsPage stops returning them, while getFavorsByWeiboId
	 * and hasFavor still see them.
	 */
	public void clearByTouid(int touid){
		try {
			String rawSql = "update friendsfavor set isClear = 1 "+
					" where touid = \"" + touid + "\"";
			favorDao.updateRaw(rawSql);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
 
	
}
