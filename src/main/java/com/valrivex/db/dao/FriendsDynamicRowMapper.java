/*
 * Converts one raw row of FriendsDynamicDao.getDynamicsPage into a FriendsDynamic. Each string
 * value is keyed by its column name first, so the column order of SELECT * is irrelevant.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.FriendsDynamic;

import java.util.HashMap;
import java.util.Map;

class FriendsDynamicRowMapper implements RawRowMapper {
	final FriendsDynamicDao owner;
	FriendsDynamicRowMapper(FriendsDynamicDao friendsDynamicDao) {
		owner = friendsDynamicDao;
	}
	@Override
	public FriendsDynamic mapRow(String[] columnNames, String[] resultColumns) {
		String columnName = null;
		String value = null;
		// Names and values are paired by index; a repeated column name would keep its last value.
		Map map = new HashMap();
		for (int i = 0; i < columnNames.length; i++) {
			columnName = columnNames[i];
			value = resultColumns[i];
			map.put(columnName,value);
		}
		
		FriendsDynamic dynamic = new FriendsDynamic();
		dynamic.setBigimage((String)map.get("bigimage"));
		dynamic.setContent((String)map.get("content"));
		dynamic.setCtime((String)map.get("ctime"));
		dynamic.setFtime((String)map.get("ftime"));
		dynamic.setUname((String)map.get("uname"));
		// uid, weiboId, day, month and fromId go through parseInt, which throws
		// NumberFormatException if the column is null or non-numeric. The text fields are copied
		// as they are, or null when absent.
		dynamic.setUid(Integer.parseInt((String)map.get("uid")));
		dynamic.setWeiboId(Integer.parseInt((String)map.get("weiboId")));
		dynamic.setDay(Integer.parseInt((String)map.get("day")));
		dynamic.setMonth(Integer.parseInt((String)map.get("month")));
		dynamic.setFromId(Integer.parseInt((String)map.get("fromId")));
		dynamic.setFromMod((String)map.get("fromMod"));
		dynamic.setFromName((String)map.get("fromName"));
		return dynamic;
		
	}
}
