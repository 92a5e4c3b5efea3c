package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Conversation;
import com.valrivex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 仅仅通过conversation 基本字段不联表查询的RowMapper
 */
class ConversationBasicRowMapper implements RawRowMapper {

    final ConversationDao dao;

    ConversationBasicRowMapper(ConversationDao dao) {
        this.dao = dao;
    }

    /**
     * Maps rows of the plain conversation query by column name, without any join. The date is
     * always the conversation's own date, and no MsgEntity is attached.
     */
    public Conversation mapBasicConversation(String[] columnNames, String[] resultColumns) {
        Map map = new HashMap();
        for (int i = 0; i < columnNames.length; i++) {
            // A column name that appears twice keeps the value of its last occurrence.
            map.put(columnNames[i], resultColumns[i]);
        }
        Conversation entity = new Conversation();
        entity.setToUid((String) map.get("toUid"));
        entity.setFromUid((String) map.get("fromUid"));
        entity.setFromName((String) map.get("fromName"));
        entity.setFromImage((String)map.get("fromImage"));
        entity.setRemarkName((String) map.get("remarkName"));
        entity.setNumber(StringUtils.parseInt((String) map.get("number")));
        entity.setReMark(StringUtils.parseInt((String) map.get("reMark")));
        entity.setSessionId(StringUtils.parseInt((String) map.get("sessionId")));
        entity.setDate((String) map.get("date"));
        entity.setIdentity((String) map.get("identity"));
        entity.setClusterid((String) map.get("clusterid"));
        entity.setCreateid((String)map.get("createid"));
        entity.setClusterName((String) map.get("clusterName"));
        // Any nonzero isNotice value means true.
        entity.setNotice(StringUtils.parseInt((String) map.get("isNotice")) != 0);
        entity.setWallPaperUrl((String) map.get("wallPaperUrl"));
        entity.setJsonStr((String) map.get("jsonStr"));
        return entity;
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return mapBasicConversation(columnNames, resultColumns);
    }
}
