/*
 * Maps a notice list into RenmaiCardUploadSolve beans, one for each data element, copying ids,
 * profile text, images, relation id and friend flag. The three outcomes differ: null input gives
 * an empty list, a flag other than 1 gives null, and a parse error returns whatever was added
 * before it.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.RenmaiCardUploadSolve;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardUploadSolveParser {

	public static List<RenmaiCardUploadSolve> parseCardUploadSolves(
			String jsonString) {
		List<RenmaiCardUploadSolve> cards = new ArrayList<RenmaiCardUploadSolve>();
		try {
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				int success = jsonObject.getInt("success");
				if (success == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int len = jsonArray.length();
					// A fresh bean is created for each element, so list entries never share state
					// even though the variable outlives each pass.
					RenmaiCardUploadSolve cardupload = null;

					for (int i = 0; i < len; i++) {
						JSONObject tempObject = (JSONObject) jsonArray.get(i);
						cardupload = new RenmaiCardUploadSolve();
						cardupload.setNotify_id(tempObject.getInt("notify_id"));
						cardupload.setUid(tempObject.getInt("uid"));
						cardupload.setCard_id(tempObject.getInt("card_id"));
						cardupload.setUname(tempObject.getString("uname"));
						cardupload.setCompany(tempObject.getString("company"));
						cardupload.setPosition(tempObject
								.getString("position"));
						cardupload.setBigimg(tempObject.getString("bigimg"));
						cardupload.setGroupIcon(tempObject
								.getString("groupIcon"));
						cardupload.setDo_(tempObject.getString(""));
						cardupload.setMes(tempObject.getString(""));
						cardupload.setRelation_id(tempObject
								.getInt("relation_id"));
						cardupload.setIsfriend(tempObject.getInt("isfriend"));
						cards.add(cardupload);
					}
				} else {
					// 请求失败时返回null
					cards = null;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Callers must handle null here as well as an empty list, since this method returns both.
		return cards;
	}
}
