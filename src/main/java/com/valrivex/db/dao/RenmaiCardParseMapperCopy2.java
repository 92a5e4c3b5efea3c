/*
 * Maps one raw row to a RenmaiCard by column name, the same way as RenmaiCardParseMapper. Three
 * integer fields are parsed and eight text fields are copied unchanged, and a field that is never
 * read keeps its default.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.RenmaiCard;

import java.util.HashMap;
import java.util.Map;

//RenmaiCard对象映射器
class RenmaiCardParseMapperCopy2 implements RawRowMapper
{
	final RenmaiCardDao owner;

	RenmaiCardParseMapperCopy2(RenmaiCardDao owner) {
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
		//手动设置对象各个属性的值
		entity.setUid(Integer.parseInt((String)dataMap.get("uid")));
		entity.setBigimg((String)dataMap.get("bigimg"));
		entity.setCompany((String)dataMap.get("company"));
		entity.setEn_uname((String)dataMap.get("en_uname"));
		entity.setUname((String)dataMap.get("uname"));

		entity.setGroupIcon((String)dataMap.get("groupIcon"));
		entity.setType((String)dataMap.get("type"));
		entity.setLocation((String)dataMap.get("location"));
		entity.setPosition((String)dataMap.get("position"));
		
		entity.setId(Integer.parseInt((String)dataMap.get("id")));
		entity.setGroup(Integer.parseInt((String)dataMap.get("group")));
		
		return entity;
	}

	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns)
	{
		return mapRowToRenmaiCard(columnNames, resultColumns);
	}
}
