/*
 * Turns one raw query row into an Area by pairing column names with their values by index and then
 * reading each field by column name, so the order of columns in the SELECT does not matter. The
 * owner reference is stored but not read here.
 */
package com.valrivex.db.dao;

import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Area;

import java.util.HashMap;
import java.util.Map;

class AreaRowMapper implements RawRowMapper<Area> {



	final AreaDao owner;

	AreaRowMapper(final AreaDao owner) {
		this.owner = owner;
	}

	@Override
	public Area mapRow(final String[] columnNames, final String[] resultColumns) {
		return mapArea(columnNames, resultColumns);
	}

	/**
	 * A column missing from the row gives null, which the string setters accept; a missing or
	 * non-numeric area_id, pid or level makes Integer.parseInt throw NumberFormatException.
	 */
	public Area mapArea(final String[] columnNames, final String[] resultColumns) {
		final Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < columnNames.length; i++)
			map.put(columnNames[i], resultColumns[i]);
		final Area notifyMessage = new Area();
		notifyMessage.setArea_id(Integer.parseInt(map.get("area_id")));
		notifyMessage.setTitle(map.get("title"));
		notifyMessage.setPid(Integer.parseInt(map.get("pid")));
		notifyMessage.setLetter(map.get("letter"));
		notifyMessage.setEnname(map.get("enname"));
		notifyMessage.setLevel(Integer.parseInt(map.get("level")));
		return notifyMessage;
	}
}
