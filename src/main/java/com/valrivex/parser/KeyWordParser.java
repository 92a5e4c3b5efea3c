/*
 * Reads tag_id and tag_name pairs from the top-level data array of a reply into KeyWord objects,
 * returning an empty list for null input or a success value other than 1.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.KeyWord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键词解析
 */
public class KeyWordParser {
	public static ArrayList parseKeyWords(String result) {
		JSONObject jsonObject;
		ArrayList<KeyWord> list = new ArrayList<KeyWord>();
		if (result != null) {
			try {
				jsonObject = new JSONObject(result);
				int success = jsonObject.getInt("success");
				if (success == 1) {
					JSONArray array = jsonObject.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = (JSONObject) array.get(i);
						KeyWord keyWord = new KeyWord();
						keyWord.setTag_id(data.getString("tag_id"));
						keyWord.setTag_name(data.getString("tag_name"));
						list.add(keyWord);
					}
				}
			} catch (JSONException e) {
				// The exception is only printed, so keywords added before a missing key or
				// malformed JSON are still returned.
				e.printStackTrace();
			}
		}
		return list;
	}
}
