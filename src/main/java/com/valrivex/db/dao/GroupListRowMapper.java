/*
 * Builds a GroupList from one raw row by keying each value by its column name and reading the
 * eight fields by name, for raw queries run through GroupListDao.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.GroupList;

import java.util.HashMap;
import java.util.Map;

class GroupListRowMapper implements RawRowMapper<GroupList> {
	final GroupListDao owner;

	GroupListRowMapper(final GroupListDao owner) {
		this.owner = owner;
	}

	@Override
	public GroupList mapRow(final String[] columnNames, final String[] resultColumns) {
		return mapGroupList(columnNames, resultColumns);
	}

	/**
	 * members and remark go through Integer.parseInt, so "12" becomes 12, while a null or
	 * non-numeric value in either throws NumberFormatException. The other fields accept null when
	 * their column is absent.
	 */
	public GroupList mapGroupList(final String[] columnNames, final String[] resultColumns) {
		final Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < columnNames.length; i++)
			map.put(columnNames[i], resultColumns[i]);
		final GroupList gl = new GroupList();
		gl.setClusterId(map.get("clusterId"));
		gl.setClusterName(map.get("clusterName"));
		gl.setCreateId(map.get("createId"));
		gl.setMembers(Integer.parseInt(map.get("members")));
		gl.setuNames(map.get("uNames"));
		gl.setJsonStr(map.get("jsonStr"));
		gl.setuIds(map.get("uIds"));
		gl.setRemark(Integer.parseInt(map.get("remark")));
		return gl;
	}
}
