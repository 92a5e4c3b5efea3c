/*
 * Builds a FriendsComment from one raw row of FriendsCommentDao.getCommentsPage. It first maps
 * each column name to its string value, so fields are read by name rather than by position.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.FriendsComment;

import java.util.HashMap;
import java.util.Map;

class FriendsCommentRowMapper implements RawRowMapper {
	final FriendsCommentDao owner;
	FriendsCommentRowMapper(FriendsCommentDao FriendsCommentDao) {
		owner = FriendsCommentDao;
	}
	@Override
	public FriendsComment mapRow(String[] columnNames, String[] resultColumns) {
		String columnName = null;
		String value = null;
		Map map = new HashMap();
		// Names and values are paired by index, so both arrays must be in the same order. A
		// repeated column name keeps its last value.
		for (int i = 0; i < columnNames.length; i++) {
			columnName = columnNames[i];
			value = resultColumns[i];
			map.put(columnName,value);
		}
		
		FriendsComment comment = new FriendsComment();
		// The six integer fields go through parseInt, which throws NumberFormatException on a null
		// or non-numeric value. content, ctime and the name and image fields are copied as
		// strings, or null if the column is missing.
		comment.setCommentId(Integer.parseInt((String)map.get("commentId")));
		comment.setWeiboId(Integer.parseInt((String)map.get("weiboId")));
		comment.setUid(Integer.parseInt((String)map.get("uid")));
		comment.setReplyUid(Integer.parseInt((String)map.get("replyUid")));
		comment.setReplyCommentId(Integer.parseInt((String)map.get("replyCommentId")));
		comment.setContent((String)map.get("content"));
		comment.setCtime((String)map.get("ctime"));
		comment.setIsDel(Integer.parseInt((String)map.get("isDel")));
		comment.setUname((String)map.get("uname"));
		comment.setReplyUname((String)map.get("replyUname"));
		comment.setBigimg((String)map.get("bigimg"));
		
		return comment;
		
	}
}
