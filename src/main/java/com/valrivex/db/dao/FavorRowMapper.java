/*
 * Turns one raw result row from FriendsFavorDao.getFavorsPage into a FriendsFavor. It first keys
 * each value by its column name, so the order of columns in the result does not matter.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.FriendsFavor;

import java.util.HashMap;
import java.util.Map;

class FavorRowMapper implements RawRowMapper {
	final FriendsFavorDao owner;
	FavorRowMapper(FriendsFavorDao friendsFavorDao) {
		owner = friendsFavorDao;
	}
	@Override
	public FriendsFavor mapRow(String[] columnNames, String[] resultColumns) {
		String columnName = null;
		String value = null;
		Map map = new HashMap();
		for (int i = 0; i < columnNames.length; i++) {
			columnName = columnNames[i];
			value = resultColumns[i];
			map.put(columnName,value);
		}
		
		FriendsFavor favor = new FriendsFavor();
		// parseInt throws NumberFormatException if uid or weiboId is null or non-numeric. The
		// other fields are copied as strings and are null when the column is absent.
		favor.setUid(Integer.parseInt((String)map.get("uid")));
		favor.setUname((String)map.get("uname"));
		favor.setWeiboId(Integer.parseInt((String)map.get("weiboId")));
		favor.setUniteId((String)map.get("uniteId"));
		favor.setCtime((String)map.get("ctime"));
		favor.setContent((String)map.get("content"));
		
		return favor;
		
	}
}
