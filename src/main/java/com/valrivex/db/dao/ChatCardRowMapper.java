package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.utils.StringUtils;

import java.util.HashMap;

/**
 * Maps raw chatcard rows onto ChatCard by column name, so column order does not matter.
 */
class ChatCardRowMapper implements RawRowMapper {
	final ChatCardDao owner;

	ChatCardRowMapper(ChatCardDao paramChatCardDao) {
		this.owner = paramChatCardDao;
	}

	public ChatCard toChatCard(String[] paramArrayOfString1,
			String[] paramArrayOfString2) {
		Object localObject = new HashMap();
		// Collects every column into the map first and builds the ChatCard after the last one.
		// Absent columns become null fields.
		for (int i = 0;; i++) {
			if (i >= paramArrayOfString1.length) {
				ChatCard temp = new ChatCard();
				// id is the only converted field; cardid and the rest stay strings.
				temp.setId(StringUtils.toInt((String) ((HashMap) localObject)
						.get("id")));
				temp.setCardid((String) ((HashMap) localObject).get("cardid"));
				temp.setPosition((String) ((HashMap) localObject)
						.get("position"));
				temp.setCompany((String) ((HashMap) localObject).get("company"));
				temp.setAvatar((String) ((HashMap) localObject).get("avatar"));
				temp.setUname((String) ((HashMap) localObject).get("uname"));
				return temp;
			}
			((HashMap) localObject).put(paramArrayOfString1[i],
					paramArrayOfString2[i]);
		}

	}

	@Override
	public Object mapRow(String[] paramArrayOfString1,
			String[] paramArrayOfString2) {
		return toChatCard(paramArrayOfString1, paramArrayOfString2);
	}
}
