/*
 * Maps one raw result row of CardDao.findPage to a Card: toCard first puts every column into a map
 * keyed by name, then reads the known columns out, so column order does not matter and extra
 * columns are skipped.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Card;

import java.util.HashMap;

class CardRowMapper implements RawRowMapper{
    final CardDao owner;

    CardRowMapper(CardDao owner) {
        this.owner = owner;
    }

    public Card  toCard(String[] columnNames, String[] resultColumns){
        Object row = new HashMap();
        for (int i = 0;; i++){
            if (i >= columnNames.length){
                Card temp =new Card();
                // The string fields stay null when their column is absent.
                temp.setCtime((String)((HashMap)row).get("ctime"));
                temp.setFtime((String)((HashMap)row).get("ftime"));
                temp.setUname((String)((HashMap)row).get("uname"));
                // fromuid and uid are parsed with Integer.parseInt, which throws
                // NumberFormatException when the column is missing, null or non-numeric; "15"
                // becomes 15.
                temp.setFromuid(Integer.parseInt((String)((HashMap)row).get("fromuid")));
                temp.setUid(Integer.parseInt((String)((HashMap)row).get("uid")));
                temp.setCompany((String)((HashMap)row).get("company"));
                temp.setPosition((String)((HashMap)row).get("position"));
                temp.setMessage((String)((HashMap)row).get("message"));
                temp.setIsfriend((String)((HashMap)row).get("isfriend"));
                temp.setBigimg((String)((HashMap)row).get("bigimg"));

                return   temp;
            }
            ((HashMap)row).put(columnNames[i], resultColumns[i]);
        }
    }

    public Object  mapRow(String[] columnNames, String[] resultColumns){
        return toCard(columnNames, resultColumns);
    }
}
