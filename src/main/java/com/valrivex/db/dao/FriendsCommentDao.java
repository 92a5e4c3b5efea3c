/*
 * Stores and reads friend comments through an ORMLite DAO from DBHelper, fetched once in the
 * constructor. Single saves upsert, and batch saves insert only new rows. Paging uses a raw query
 * mapped by FriendsCommentRowMapper. Clearing marks rows with isClear = 1 instead of deleting
 * them, so the paged query no longer shows them. Failures are printed: the list methods return
 * null, and saveComments returns -1.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FriendsCommentDao {
	
private DBHelper dbHelper = null;
	
	private Context context; 
	
	/**
	 * Package-visible so CommentSaveTask can write through it.
	 */
	Dao commentDao;
	
	public FriendsCommentDao(Context context) {
		this.context = context;
		try {
			commentDao = getHelper().getFriendsCommentDataDao();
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
	
	public List getCommentsByWeiboId(int weiboId){
		List list = null;
		try {
			list = commentDao.queryForEq("weiboId", weiboId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * page is 1-based. For example, page 3 gives startRow 20, so the query returns rows 21 to 30
	 * of the uncleared comments whose replyUid matches, newest ctime first.
	 */
	public List getCommentsPage(int replyUid,int page){
		List list = null;
		String sql = "";
		try {
			
			list = new ArrayList();
			
			FriendsCommentRowMapper rowMapper = new FriendsCommentRowMapper(this);
			int pageSize = 10;
			int startRow = (page-1)*pageSize;
			sql = "select * from friendscomment where isClear =  0 and replyUid = \""+ replyUid +"\" "+
					" order by ctime desc limit " + startRow + "," + pageSize;
			
			GenericRawResults<FriendsComment> rawResults =
					commentDao.queryRaw(sql, rowMapper);
			
			for (FriendsComment comment : rawResults) {
				list.add(comment);
			}
			AppUtils.logDebugLabeled("long", "comments", list.size());
			
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		
		return list;
		 
		
	}
	
	
	public void saveComment(FriendsComment comment){
		 
		try {
			commentDao.createOrUpdate(comment);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns 0 when the batch completes and -1 on any exception, including one thrown inside the
	 * task.
	 */
	public int saveComments(final List comments){
		try {
			commentDao.callBatchTasks(new CommentSaveTask(this, comments));
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	
	public void deleteByWeiboId(int weiboId) {
		try {
			// The matching rows are loaded first, then deleted as one collection.
			commentDao.delete(commentDao.queryForEq("weiboId", weiboId));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	

	public void deleteCommentById(int commentId){
		try {
			commentDao.deleteById(commentId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Rows are only flagged, so they stay in the table and getCommentsByWeiboId still returns
	 * them.
	 */
	public void clearByReplyUid(int replyUid){
		try {
			String rawSql = "update friendscomment set isClear = 1 "+
					" where replyUid = \"" + replyUid + "\"";
			commentDao.updateRaw(rawSql);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
