/*
 * Keeps LeaveMessage rows. saveAll inserts new ones in a batch through LeaveMessageSaver, findAll
 * reads every row, and deleteByNotiId removes all rows for one notiId with a parameterized raw
 * delete.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.LeaveMessage;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class LeaveMessageManager {



	private DBHelper helper = null;

	Dao leaveMessageDao;
	

	private Context context;

	public LeaveMessageManager(final Context context) {
		this.context = context;

		try {
			this.leaveMessageDao = this.getHelper().getLeaveMessageDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public DBHelper getHelper() {
		if (helper == null) {

			helper = (DBHelper) OpenHelperManager.getHelper(context, DBHelper.class);
		}

		return helper;
	}

	/**
	 * executeRaw takes String arguments, so notiId is converted first; for example, 7 is bound as
	 * "7".
	 */
	public void deleteByNotiId(int notiId){
		try {
			leaveMessageDao.executeRaw("DELETE FROM leavemessage WHERE notiId = ? ", notiId+"");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The saver uses createIfNotExists, so messages already stored are not updated.
	 */
	public void saveAll(final List<LeaveMessage> dateList) {
		try {
			leaveMessageDao.callBatchTasks(new LeaveMessageSaver(this,dateList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null, not an empty list, when the query throws.
	 */
	public List findAll(){
		List<LeaveMessage> re = null;
		try {
			re = leaveMessageDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return re;
	}


}
