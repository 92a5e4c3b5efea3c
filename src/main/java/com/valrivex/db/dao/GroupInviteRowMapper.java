/*
 * Builds a GroupInvite from one raw row of InviteManager.findInvites by keying each value by its
 * column name, so only the selected columns are read and their order does not matter.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.model.group.GroupInvite;

import java.util.HashMap;
import java.util.Map;

class GroupInviteRowMapper implements RawRowMapper<GroupInvite> {
	final InviteManager owner;

	GroupInviteRowMapper(final InviteManager owner) {
		this.owner = owner;
	}

	@Override
	public GroupInvite mapRow(final String[] columnNames, final String[] resultColumns) {
		return mapInvite(columnNames, resultColumns);
	}
	
	/**
	 * Every field except inviteId is copied as a string, and a column absent from the row gives
	 * null. Integer.valueOf throws NumberFormatException when inviteId is null or not a number.
	 */
	public GroupInvite mapInvite(final String[] columnNames, final String[] resultColumns) {
		final Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < columnNames.length; i++)
			map.put(columnNames[i], resultColumns[i]);
		GroupInvite bean = new GroupInvite();
		bean.setBigImage(map.get("bigImage"));
		bean.setCTime(map.get("cTime"));
		bean.setId(map.get("id"));
		bean.setInviteId(Integer.valueOf(map.get("inviteId")));
		bean.setName(map.get("name"));
		bean.setNotifyId(map.get("notifyId"));
		bean.setUid(map.get("uid"));
		bean.setUname(map.get("uname"));
		return bean;
	}
}
