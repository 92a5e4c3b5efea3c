/*
 * Converts one raw ChatCard row for ChatCardDao.findById: toChatCard gathers the columns into a
 * name-keyed map, then fills a new ChatCard from the known names, leaving string fields null for
 * any missing column.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.utils.StringUtils;

import java.util.HashMap;

class ChatCardRowMapper implements RawRowMapper {
	final ChatCardDao owner;

	ChatCardRowMapper(ChatCardDao owner) {
		this.owner = owner;
	}

	public ChatCard toChatCard(String[] columnNames,
			String[] resultColumns) {
		Object row = new HashMap();
		for (int i = 0;; i++) {
			if (i >= columnNames.length) {
				ChatCard temp = new ChatCard();
				// The id is converted by StringUtils.toInt rather than Integer.parseInt; the other
				// fields are copied as strings.
				temp.setId(StringUtils.toInt((String) ((HashMap) row)
						.get("id")));
				temp.setCardid((String) ((HashMap) row).get("cardid"));
				temp.setPosition((String) ((HashMap) row)
						.get("position"));
				temp.setCompany((String) ((HashMap) row).get("company"));
				temp.setAvatar((String) ((HashMap) row).get("avatar"));
				temp.setUname((String) ((HashMap) row).get("uname"));
				return temp;
			}
			((HashMap) row).put(columnNames[i],
					resultColumns[i]);
		}

	}

	@Override
	public Object mapRow(String[] columnNames,
			String[] resultColumns) {
		return toChatCard(columnNames, resultColumns);
	}
}
