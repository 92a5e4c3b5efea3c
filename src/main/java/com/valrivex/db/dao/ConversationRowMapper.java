package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps rows of the joined listConversations query by column name, so column order does not matter.
 * Absent columns map to null.
 */
class ConversationRowMapper implements RawRowMapper {

    final ConversationDao dao;

    ConversationRowMapper(ConversationDao dao) {
        this.dao = dao;
    }

    public Conversation mapConversation(String[] columnNames, String[] resultColumns) {
        Map map = new HashMap();
        for (int i = 0; i < columnNames.length; i++) {
            map.put(columnNames[i], resultColumns[i]);
        }
        Conversation entity = new Conversation();
        entity.setSessionId(StringUtils.parseInt((String) map.get("sessionId")));
        entity.setToUid((String) map.get("toUid"));
        entity.setFromUid((String) map.get("fromUid"));
        entity.setFromName((String) map.get("fromName"));
        entity.setRemarkName((String) map.get("remarkName"));
        entity.setCreateid((String) map.get("createid"));
        entity.setFromImage((String) map.get("fromImage"));
        entity.setNumber(StringUtils.parseInt((String) map.get("number")));
        entity.setReMark(StringUtils.parseInt((String) map.get("reMark")));
        entity.setSessionId(StringUtils.parseInt((String) map.get("sessionId")));
        // datetime is the joined message's date. When the left join found no message it is null,
        // and the conversation's own date is used.
        entity.setDate(map.get("datetime") != null ? (String) map.get("datetime") : ((String) map.get("date")));
        entity.setIdentity((String) map.get("identity"));
        entity.setNumber(StringUtils.parseInt((String) map.get("number")));
        entity.setClusterid((String) map.get("clusterid"));
        entity.setClusterName((String) map.get("clusterName"));
        // Any nonzero isNotice value means true.
        entity.setNotice(StringUtils.parseInt((String) map.get("isNotice")) != 0);
        entity.setWallPaperUrl((String) map.get("wallPaperUrl"));
        entity.setJsonStr((String) map.get("jsonStr"));
        // join的MsgEntity
        MsgEntity msgEntity = new MsgEntity();
        // content and style come from msgentity; style is its aliased type column.
        msgEntity.setContent((String)map.get("content"));
        msgEntity.setType(StringUtils.parseInt((String)map.get("style")));
        entity.setMsgEntity(msgEntity);

        return entity;
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return mapConversation(columnNames, resultColumns);
    }
}
