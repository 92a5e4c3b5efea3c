/*
 * Turns one raw result row into a BusinessInfo for ORMLite raw queries: mapRow hands over to
 * toBusinessInfo, which first collects the row into a map keyed by column name and then copies the
 * known columns into a new object. Columns can therefore arrive in any order, and extra columns
 * are ignored.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.model.business.BusinessInfo;

import java.util.HashMap;

class BusinessInfoRowMapper  implements RawRowMapper {
    final  BusinessInfoDao owner;

    BusinessInfoRowMapper(BusinessInfoDao owner) {
        this.owner = owner;
    }


    public BusinessInfo toBusinessInfo(String[] columnNames, String[] resultColumns) {
        // If two columns share a name, the later value wins in the map.
        Object row = new HashMap();
        for (int i = 0; ; i++) {
            if (i >= columnNames.length) {
                BusinessInfo temp = new BusinessInfo();
                temp.setNum((String) ((HashMap)row).get("num"));
                // iid is the only column that is parsed: a missing or null iid makes
                // Integer.valueOf throw NumberFormatException, while "7" gives 7.
                temp.setIid(Integer.valueOf((String) ((HashMap)row).get("iid")));
                // Every other field is copied as a string, so a column absent from the row leaves
                // that field null.
                temp.setId((String) ((HashMap)row).get("id"));
                temp.setUid((String) ((HashMap)row).get("uid"));

                temp.setType((String) ((HashMap)row).get("type"));
                temp.setTitle((String) ((HashMap)row).get("title"));
                temp.setCtime((String) ((HashMap)row).get("ctime"));
                temp.setPtop((String) ((HashMap)row).get("ptop"));
                temp.setEmergency((String) ((HashMap)row).get("emergency"));
                temp.setUname((String) ((HashMap)row).get("uname"));
                temp.setTypename((String) ((HashMap)row).get("typename"));
                temp.setInvestment((String) ((HashMap)row).get("investment"));
                temp.setBigimg((String) ((HashMap)row).get("bigimg"));
                temp.setFtime((String) ((HashMap)row).get("ftime"));
                temp.setLocation((String) ((HashMap)row).get("location"));
                temp.setIs_valid((String) ((HashMap)row).get("is_valid"));
                temp.setDoWhat((String) ((HashMap)row).get("doWhat"));
                temp.setGroupIcon((String) ((HashMap)row).get("groupIcon"));
                temp.setDateLine((String) ((HashMap)row).get("dateLine"));
                return  temp;
            }
            ((HashMap)row).put(columnNames[i], resultColumns[i]);
        }
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return toBusinessInfo(columnNames, resultColumns);
    }
}
