/*
 * Builds a partial RenmaiCard from one raw row in the same way as RenmaiCardLightMapper. Columns
 * are paired with their names in a map, id and uid are converted by StringUtils.toInt, and uname,
 * en_uname, position, bigimg and company are copied as strings. Fields not read here stay at their
 * defaults.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

// RenmaiCardLightMapper对象映射器 - 只包含部分人脉资料字段
class RenmaiCardLightMapperCopy implements RawRowMapper
{
	final RenmaiCardDao owner;

	RenmaiCardLightMapperCopy(RenmaiCardDao owner) {
		this.owner = owner;
	}

	public RenmaiCard mapRowToRenmaiCard(String[] columnNames, String[] resultColumns)
	{
		Map dataMap = new HashMap();
		int rowC = columnNames.length;
		//循环将所有的名称及值都放入map中。
		for( int i=0;i<rowC;i++ )
		{
			dataMap.put(columnNames[i], resultColumns[i]);
		}
		RenmaiCard entity = new RenmaiCard();
		
		entity.setId(StringUtils.toInt((String)dataMap.get("id")));
		entity.setUid(StringUtils.toInt((String)dataMap.get("uid")));
		entity.setUname((String)dataMap.get("uname"));
		entity.setEn_uname((String)dataMap.get("en_uname"));
		entity.setPosition((String)dataMap.get("position"));
		entity.setBigimg((String)dataMap.get("bigimg"));
		entity.setCompany((String)dataMap.get("company"));
		
		return entity;
	}

	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns)
	{
		return mapRowToRenmaiCard(columnNames, resultColumns);
	}
}
