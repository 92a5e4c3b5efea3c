package com.valrivex.parser;

import com.valrivex.db.bean.RenmaiCardGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardParser {

	// {success:1, data:[{group_id, group_num, title}]}
	public static List parseGroups(String json) {
		List groups = new ArrayList();
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				groups.add(ResponseParser.toBean(data.getJSONObject(i), RenmaiCardGroup.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groups;
	}
}
