/*
 * Runs as a batch task for GroupListDao. For each GroupList it looks for a stored row with the
 * same clusterId. When one exists, it rewrites that row with a raw UPDATE keyed on clusterId;
 * otherwise it hands the object to createOrUpdate.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.GroupList;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class GroupListSaver implements Callable<Void> {

	private final List<GroupList> lists;
	final GroupListDao owner;

	GroupListSaver(final GroupListDao owner,final List<GroupList> lists) {
		this.owner = owner;
		this.lists = lists;
	}

	@Override
	public Void call() throws SQLException {
		for (GroupList list : lists) {
			if(owner.groupDao.queryForEq("clusterId", list.getClusterId()).size()>0){
				// The logged text has the values spliced in and is for reading only; the statement
				// that runs below binds the same values as ? parameters.
				AppUtils.logDebug("GroupListDao", "---更新--UPDATE grouplist SET " + "clusterName = '"
						+ list.getClusterName() + "',createId = '" + list.getCreateId()+ "',jsonStr = '" + list.getJsonStr()+"',members = '" + list.getMembers()
						+ "' ,remark = '" + list.getRemark()+"',uIds = '" + list.getuIds()+"',uNames = '" + list.getuNames()+"' WHERE clusterId= '"+list.getClusterId()+"'");
				// updateRaw takes String arguments, so members and remark are converted with
				// String.valueOf, and every row with this clusterId is updated.
				owner.groupDao.updateRaw("UPDATE grouplist SET clusterName = ?,createId = ?,jsonStr = ?,members = ? ,remark = ?,uIds = ?,uNames = ? WHERE clusterId= ?",
						list.getClusterName(), list.getCreateId(), list.getJsonStr(), String.valueOf(list.getMembers()),
						String.valueOf(list.getRemark()), list.getuIds(), list.getuNames(), list.getClusterId());
			}else{
				owner.groupDao.createOrUpdate(list);
			}
		}
		return null;
	}
}
