/*
 * Does the same row-to-MsgEntity mapping as MsgEntityMapper but also copies the fromName column;
 * MsgEntityDao.findClusterMessages uses it. Columns are gathered into a name-keyed map first, so
 * field order in the SELECT does not matter, and a missing column gives null from the map.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

//MsgEntity对象映射器
class MsgEntityNamedMapper implements RawRowMapper
{
	final MsgEntityDao owner;

	MsgEntityNamedMapper(MsgEntityDao owner) {
		this.owner = owner;
	}

	public MsgEntity mapRowToMsgEntity(String[] columnNames, String[] resultColumns){
		Map dataMap = new HashMap();
		int rowC = columnNames.length;
		//循环将所有的名称及值都放入map中。
		for( int i=0;i<rowC;i++ ){
			dataMap.put(columnNames[i], resultColumns[i]);
		}
		MsgEntity entity = new MsgEntity();
		//手动设置对象各个属性的值
		entity.setMessageId(StringUtils.toInt((String)dataMap.get("messageId")));
		entity.setToUid((String)dataMap.get("toUid"));
		entity.setToImage((String)dataMap.get("toImage"));
		entity.setFromUid((String)dataMap.get("fromUid"));
		entity.setFromImage((String)dataMap.get("fromImage"));
		entity.setSmallImage((String)dataMap.get("smallImage"));
		// The key is case-sensitive and must match the column name exactly, here BigImage.
		entity.setBigImage((String)dataMap.get("BigImage"));
		entity.setContent((String)dataMap.get("content"));
		// This is the one field read here beyond what MsgEntityMapper reads.
		entity.setFromName((String)dataMap.get("fromName"));
		entity.setTime((String)dataMap.get("time"));
		entity.setDate((String)dataMap.get("date"));
		
		entity.setType(StringUtils.toInt((String)dataMap.get("type")));
		// A toInt result of 0 maps to false and any other number maps to true; for example, isSend
		// "1" gives true.
		entity.setComMeg(StringUtils.toInt((String)dataMap.get("isComMeg"))==0?false:true);
		entity.setRead(StringUtils.toInt((String)dataMap.get("isRead"))==0?false:true);
		entity.setSend(StringUtils.toInt((String)dataMap.get("isSend"))==0?false:true);
		entity.setClusterid((String)dataMap.get("clusterid"));
		entity.setReMark(StringUtils.toInt((String)dataMap.get("reMark")));
		return entity;
	}

	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns)
	{
		return mapRowToMsgEntity(columnNames, resultColumns);
	}
}
