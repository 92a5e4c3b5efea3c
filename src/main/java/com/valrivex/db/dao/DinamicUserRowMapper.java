package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.DinamicUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps raw dinamicuser rows by column name, so column order does not matter.
 */
class DinamicUserRowMapper implements RawRowMapper {

    final DinamicUserDao dao;

    DinamicUserRowMapper(DinamicUserDao dao) {
        this.dao = dao;
    }

    public DinamicUser mapDinamicUser(String[] columnNames, String[] resultColumns) {
        Map map = new HashMap();
        for (int i = 0; i < columnNames.length; i++) {
            map.put(columnNames[i], resultColumns[i]);
        }
        DinamicUser entity = new DinamicUser();
        entity.setCtime((String) map.get("ctime"));
        entity.setFtime((String) map.get("ftime"));
        entity.setUname((String) map.get("uname"));
        // fromuid, uid and id go through Integer.parseInt. Each must hold integer text, or a
        // NumberFormatException is thrown.
        entity.setFromuid(Integer.parseInt((String) map.get("fromuid")));
        entity.setCompany((String) map.get("company"));
        entity.setPosition((String) map.get("position"));
        entity.setBigimg((String) map.get("bigimg"));
        entity.setContent((String) map.get("content"));
        entity.setType((String) map.get("type"));
        entity.setTypename((String) map.get("typename"));
        entity.setTitle((String) map.get("title"));
        entity.setLocation((String) map.get("location"));
        entity.setUid(Integer.parseInt((String) map.get("uid")));
        entity.setId(Integer.parseInt((String) map.get("id")));
        return entity;
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return mapDinamicUser(columnNames, resultColumns);
    }
}
