/*
 * Turns one raw result row from ShangJiDao.getPage into a ShangJi by copying named columns into
 * its setters; mapRow only forwards to toShangJi.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.ShangJi;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

class ShangJiRowMapper implements RawRowMapper {
	final ShangJiDao owner;
	
	ShangJiRowMapper(ShangJiDao owner){
		this.owner = owner;
	}
	public ShangJi toShangJi(String[] columnNames,  String[] resultColumns){
		Map<String, String> attrMap = new HashMap<String, String>();
		// Indexes the row by column name so that the column order of select * does not matter. A
		// name that appears twice keeps its later value.
		for(int i=0;i<columnNames.length;i++){
			attrMap.put(columnNames[i], resultColumns[i]);
		}
		ShangJi shangji = new ShangJi();
		shangji.setCtime(attrMap.get("ctime"));
		shangji.setFtime(attrMap.get("ftime"));
		shangji.setUname(attrMap.get("uname"));
		// uid is the only parsed column: a null or non-numeric value throws NumberFormatException,
		// while any other missing column just sets null.
		shangji.setUid(Integer.parseInt((String) attrMap.get("uid")));
		shangji.setCompany(attrMap.get("company"));
		shangji.setPosition(attrMap.get("position"));
		shangji.setBigimg(attrMap.get("bigimg"));
		shangji.setContent(attrMap.get("content"));
		shangji.setType(attrMap.get("type"));
		shangji.setTypename(attrMap.get("typename"));
		shangji.setTitle(attrMap.get("title"));
		shangji.setLocation(attrMap.get("location"));
		shangji.setBusiness_id(attrMap.get("business_id"));
		return shangji;
	}
	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns)
			throws SQLException {
		return toShangJi(columnNames,resultColumns);
	}

}
