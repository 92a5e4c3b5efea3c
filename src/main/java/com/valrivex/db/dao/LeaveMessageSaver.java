/*
 * Batch task that inserts each LeaveMessage only when its id is not already stored; unlike the
 * createOrUpdate savers, it never changes an existing row.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.LeaveMessage;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class LeaveMessageSaver implements Callable<Void> {

	private final List<LeaveMessage> dateList;
	final LeaveMessageManager owner;

	LeaveMessageSaver(final LeaveMessageManager owner,final List<LeaveMessage> dateList) {
		this.owner = owner;
		this.dateList = dateList;
	}

	@Override
	public Void call() throws SQLException {
		for (LeaveMessage leaveMessage : dateList) {
			owner.leaveMessageDao.createIfNotExists(leaveMessage);
		}
		return null;
	}
}
