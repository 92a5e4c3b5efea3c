/*
 * Stores group list rows through an ORMLite DAO from a lazily obtained DBHelper. queryGroups
 * appends a caller-built condition to a fixed SELECT, maps the rows with GroupListRowMapper, and
 * returns them newest id first. saveGroups runs a GroupListSaver batch, and deleteByClusterId
 * removes matching rows. Errors are printed, and a failed query returns null.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.db.bean.GroupList;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupListDao {
private DBHelper dbHelper = null;
	
	private Context context; 
	
	Dao groupDao;
	
	public GroupListDao(Context context) {
		this.context = context;
		try {
			groupDao = getHelper().getGroupListDao();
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
	
	// condition is an SQL fragment inserted after "WHERE 1=1 "
	public List queryGroups(String condition){
		
		List<GroupList> groupList = null;
		try {
			groupList = new ArrayList<GroupList>();
			// The condition sits directly before "ORDER BY", so it must begin with AND or OR and
			// end with a space. For example, "AND createId=7 " gives "WHERE 1=1 AND createId=7
			// ORDER BY id DESC". An empty string returns every row.
			String sql = "SELECT clusterId,clusterName,createId,uNames,members,jsonStr,uIds,id,remark FROM grouplist " +
					"WHERE 1=1 "+condition+"ORDER BY id DESC";
			GenericRawResults<GroupList> results = groupDao.queryRaw(sql, new GroupListRowMapper(this));
			for (GroupList groupItem : results) {
				groupList.add(groupItem);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			groupList = null;
		}
		
		return groupList;
		 
		
	}
	
	
	/**
	 * Exceptions from the batch are printed and are not reported to the caller.
	 */
	public void saveGroups(final List groups){
		try {
			groupDao.callBatchTasks(new GroupListSaver(this, groups));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * clusterId is matched as a String, and all rows found are deleted as one collection.
	 */
	public void deleteByClusterId(String clusterId) {
		try {
			groupDao.delete(groupDao.queryForEq("clusterId", clusterId));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
