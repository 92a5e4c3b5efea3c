/*
 * Manages GroupInvite rows. findInvites runs a raw SELECT whose rows are mapped by
 * GroupInviteRowMapper. saveAll writes a list in one batch through InviteSaver, and the delete
 * methods remove rows by inviteId or by list. The Dao is package-visible so InviteSaver can use
 * it.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.model.group.GroupInvite;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InviteManager {



    private DBHelper helper = null;

	Dao inviteDao;

	private Context context;

	public InviteManager(final Context context) {
		this.context = context;

		try {
			this.inviteDao = this.getHelper().getInviteBeanDao();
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
	 * notiId is pasted straight after "WHERE 1=1 " with no separator, so it must be a condition
	 * fragment starting with AND and ending in a space, such as "AND notifyId = 5 ". Results come
	 * newest inviteId first.
	 */
	public List findInvites(String notiId){
		
		List<GroupInvite> all = null;
		try {
			all = new ArrayList<GroupInvite>();
			GenericRawResults<GroupInvite> re = inviteDao.queryRaw("SELECT g.bigImage,g.cTime,g.id,g.inviteId,g.name,g.notifyId,g.uid,g.uname " +
					"FROM groupinvite g WHERE 1=1 "+notiId+"ORDER BY inviteId DESC",new GroupInviteRowMapper(this));
			Iterator<GroupInvite> bean = re.iterator();
			while(bean.hasNext()){
				all.add(bean.next());
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// On a query failure the method returns null rather than a partially filled list.
			all = null;
		}
		return all;
	}

	public void saveAll(final List<GroupInvite> dateList) {
		try {
			inviteDao.callBatchTasks(new InviteSaver(this,dateList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteByInviteId(String inviteid){
		try {
			// The rows matching inviteId are queried first and then deleted as a collection.
			inviteDao.delete(inviteDao.queryForEq("inviteId", inviteid));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteAll(List<GroupInvite> dateList) {
		try {
			inviteDao.delete(dateList);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
