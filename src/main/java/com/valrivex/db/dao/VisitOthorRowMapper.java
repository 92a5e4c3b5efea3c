/*
 * Converts one raw row from VisitOthorDao.getPage into a VisitOthor by building a column-name map
 * and copying the named columns into setters; mapRow only forwards to toVisitOthor.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.VisitOthor;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

class VisitOthorRowMapper implements RawRowMapper{
	final VisitOthorDao owner;
	VisitOthorRowMapper(VisitOthorDao owner){
		this.owner = owner;
	}
	public VisitOthor toVisitOthor(String[] columnNames,
			String[] resultColumns) {
		Map<String, String> attrMap = new HashMap<String, String>();
		for(int i=0;i<columnNames.length;i++){
			attrMap.put(columnNames[i], resultColumns[i]);
		}
		VisitOthor visitothor = new VisitOthor();
		visitothor.setBigimg(attrMap.get("bigimg"));
		visitothor.setCtime(attrMap.get("ctime"));
		visitothor.setFtime(attrMap.get("ftime"));
		visitothor.setUname(attrMap.get("uname"));
		// uid is the one parsed field: a missing or non-numeric value throws
		// NumberFormatException, while other absent columns become null.
		visitothor.setUid(Integer.parseInt((String)attrMap.get("uid")));
		visitothor.setCompany(attrMap.get("company"));
		visitothor.setPosition(attrMap.get("position"));
		visitothor.setType(attrMap.get("type"));
		return visitothor;
	}
	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns)
			throws SQLException {
		return toVisitOthor(columnNames,resultColumns);
	}

	

}
