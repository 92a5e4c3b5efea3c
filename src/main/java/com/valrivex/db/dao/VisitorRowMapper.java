/*
 * Builds a Visitor from one raw row returned by VisitorDao.findPage: toVisitor loads all columns
 * into a map keyed by name and then copies the known ones, so column order is irrelevant and
 * unknown columns are dropped.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Visitor;

import java.util.HashMap;

class VisitorRowMapper  implements RawRowMapper{
    final  VisitorDao owner;

    VisitorRowMapper(VisitorDao owner) {
        this.owner = owner;
    }


    public Visitor toVisitor(String[] columnNames, String[] resultColumns) {
        Object row = new HashMap();
        for (int i = 0; ; i++) {
            if (i >= columnNames.length) {
                Visitor temp = new Visitor();
                temp.setBigimg((String) ((HashMap)row).get("bigimg"));
                temp.setCtime((String) ((HashMap)row).get("ctime"));
                temp.setFtime((String) ((HashMap)row).get("ftime"));
                temp.setUname((String) ((HashMap)row).get("uname"));
                // uid is the only parsed column; Integer.parseInt throws NumberFormatException if
                // it is missing or non-numeric, and "8" becomes 8.
                temp.setUid(Integer.parseInt((String) ((HashMap)row).get("uid")));
                temp.setCompany((String) ((HashMap)row).get("company"));
                temp.setPosition((String) ((HashMap)row).get("position"));
                temp.setType((String) ((HashMap)row).get("type"));
                return  temp;
            }
            ((HashMap)row).put(columnNames[i], resultColumns[i]);
        }
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return toVisitor(columnNames, resultColumns);
    }
}
