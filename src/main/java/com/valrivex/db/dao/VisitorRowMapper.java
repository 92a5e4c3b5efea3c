package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Visitor;

import java.util.HashMap;

/**
 * Maps raw "select *" rows onto Visitor by column name, so the column order in the query does not
 * matter.
 */
class VisitorRowMapper  implements RawRowMapper{
    final  VisitorDao owner;

    VisitorRowMapper(VisitorDao paramVisitorDao) {
        this.owner = paramVisitorDao;
    }


    public Visitor toVisitor(String[] paramArrayOfString1, String[] paramArrayOfString2) {
        Object localObject = new HashMap();
        // Collects column name/value pairs first and builds the Visitor once all columns are seen.
        // Extra columns are ignored, and a missing column yields null.
        for (int i = 0; ; i++) {
            if (i >= paramArrayOfString1.length) {
                Visitor temp = new Visitor();
                temp.setBigimg((String) ((HashMap)localObject).get("bigimg"));
                temp.setCtime((String) ((HashMap)localObject).get("ctime"));
                temp.setFtime((String) ((HashMap)localObject).get("ftime"));
                temp.setUname((String) ((HashMap)localObject).get("uname"));
                // uid is the only parsed field. Integer.parseInt throws NumberFormatException for
                // null or non-numeric text, and that exception leaves mapRow.
                temp.setUid(Integer.parseInt((String) ((HashMap)localObject).get("uid")));
                temp.setCompany((String) ((HashMap)localObject).get("company"));
                temp.setPosition((String) ((HashMap)localObject).get("position"));
                temp.setType((String) ((HashMap)localObject).get("type"));
                return  temp;
            }
            ((HashMap)localObject).put(paramArrayOfString1[i], paramArrayOfString2[i]);
        }
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return toVisitor(columnNames, resultColumns);
    }
}
