package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Card;

import java.util.HashMap;

/**
 * Maps raw "select *" card rows onto Card by column name, so column order does not matter.
 */
class CardRowMapper implements RawRowMapper{
    final CardDao owner;

    CardRowMapper(CardDao paramCardDao) {
        this.owner = paramCardDao;
    }

    public Card  toCard(String[] paramArrayOfString1, String[] paramArrayOfString2){
        Object localObject = new HashMap();
        // Collects every column into the map first, then builds the Card. Absent columns become
        // null string fields.
        for (int i = 0;; i++){
            if (i >= paramArrayOfString1.length){
                Card temp =new Card();
                temp.setCtime((String)((HashMap)localObject).get("ctime"));
                temp.setFtime((String)((HashMap)localObject).get("ftime"));
                temp.setUname((String)((HashMap)localObject).get("uname"));
                // fromuid and uid go through Integer.parseInt. A null or non-numeric value throws
                // NumberFormatException out of mapRow.
                temp.setFromuid(Integer.parseInt((String)((HashMap)localObject).get("fromuid")));
                temp.setUid(Integer.parseInt((String)((HashMap)localObject).get("uid")));
                temp.setCompany((String)((HashMap)localObject).get("company"));
                temp.setPosition((String)((HashMap)localObject).get("position"));
                temp.setMessage((String)((HashMap)localObject).get("message"));
                temp.setIsfriend((String)((HashMap)localObject).get("isfriend"));
                temp.setBigimg((String)((HashMap)localObject).get("bigimg"));

                return   temp;
            }
            ((HashMap)localObject).put(paramArrayOfString1[i], paramArrayOfString2[i]);
        }
    }

    public Object  mapRow(String[] paramArrayOfString1, String[] paramArrayOfString2){
        return toCard(paramArrayOfString1, paramArrayOfString2);
    }
}
