/*
 * Converts an upload list response into RenmaiCardUpload beans, one for each element of data, each
 * carrying an id and two thumbnail paths. Null input or a flag other than 1 gives an empty list. A
 * parse error keeps the beans added before it.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.RenmaiCardUpload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardUploadParser {

	public static List<RenmaiCardUpload> parseCardUploads(String jsonString) {
		List<RenmaiCardUpload> cardUploads = new ArrayList<RenmaiCardUpload>();
		try {
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				int success = jsonObject.getInt("success");
				if (success == 1) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int len = jsonArray.length();

					for (int i = 0; i < len; i++) {
						JSONObject tempObject = (JSONObject) jsonArray.get(i);
						RenmaiCardUpload cardupload = new RenmaiCardUpload();

						// Each entry must have these fields. A missing one throws and stops the
						// loop at this element.
						cardupload.setId(tempObject.getInt(""));
						cardupload.setMobile_thumb(tempObject
								.getString("mobile_thumb"));
						cardupload.setBig_thumb(tempObject
								.getString("big_thumb"));

						cardUploads.add(cardupload);

					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cardUploads;
	}
}
