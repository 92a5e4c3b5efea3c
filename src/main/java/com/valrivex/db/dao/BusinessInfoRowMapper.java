package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.model.business.BusinessInfo;

import java.util.HashMap;

/**
 * Maps raw rows onto BusinessInfo by column name. Keys such as "doWhat", "groupIcon", "dateLine"
 * and "is_valid" must match the column names exactly, because HashMap lookup is case-sensitive.
 */
class BusinessInfoRowMapper  implements RawRowMapper {
    final  BusinessInfoDao owner;

    BusinessInfoRowMapper(BusinessInfoDao paramBusinessInfoDao) {
        this.owner = paramBusinessInfoDao;
    }


    public BusinessInfo toBusinessInfo(String[] paramArrayOfString1, String[] paramArrayOfString2) {
        Object localObject = new HashMap();
        // Fills the map with every column first and builds the object after the last one. Absent
        // columns become null fields.
        for (int i = 0; ; i++) {
            if (i >= paramArrayOfString1.length) {
                BusinessInfo temp = new BusinessInfo();
                temp.setNum((String) ((HashMap)localObject).get("num"));
                // Integer.valueOf throws NumberFormatException for a null or non-numeric iid.
                // Every other field stays a string, including id and uid.
                temp.setIid(Integer.valueOf((String) ((HashMap)localObject).get("iid")));
                temp.setId((String) ((HashMap)localObject).get("id"));
                temp.setUid((String) ((HashMap)localObject).get("uid"));

                temp.setType((String) ((HashMap)localObject).get("type"));
                temp.setTitle((String) ((HashMap)localObject).get("title"));
                temp.setCtime((String) ((HashMap)localObject).get("ctime"));
                temp.setPtop((String) ((HashMap)localObject).get("ptop"));
                temp.setEmergency((String) ((HashMap)localObject).get("emergency"));
                temp.setUname((String) ((HashMap)localObject).get("uname"));
                temp.setTypename((String) ((HashMap)localObject).get("typename"));
                temp.setInvestment((String) ((HashMap)localObject).get("investment"));
                temp.setBigimg((String) ((HashMap)localObject).get("bigimg"));
                temp.setFtime((String) ((HashMap)localObject).get("ftime"));
                temp.setLocation((String) ((HashMap)localObject).get("location"));
                temp.setIs_valid((String) ((HashMap)localObject).get("is_valid"));
                temp.setDoWhat((String) ((HashMap)localObject).get("doWhat"));
                temp.setGroupIcon((String) ((HashMap)localObject).get("groupIcon"));
                temp.setDateLine((String) ((HashMap)localObject).get("dateLine"));
                return  temp;
            }
            ((HashMap)localObject).put(paramArrayOfString1[i], paramArrayOfString2[i]);
        }
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return toBusinessInfo(columnNames, resultColumns);
    }
}
