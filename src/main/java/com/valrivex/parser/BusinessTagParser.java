/*
 * Reads a business tag response into one BusinessHotKey holder. The holder's hot key list gets a
 * child BusinessHotKey for each tag name. Exceptions are printed, and the holder is returned as
 * filled so far.
 */
package com.valrivex.parser;

import com.valrivex.model.hotkey.BusinessHotKey;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTagParser {
	public static BusinessHotKey parseBusinessTags(String result) {

		BusinessHotKey hotKey = new BusinessHotKey();
		List<BusinessHotKey> keylist = new ArrayList<BusinessHotKey>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			int success = jsonObject.getInt("success");
			BusinessHotKey keytemp = null;
			// Any non-zero flag counts as success, not just 1. The same field is then stored again
			// as a string.
			if (success != 0) {
				hotKey.setSuccess(jsonObject.getString("success"));
				hotKey.setMessage(jsonObject.getString("message"));
				JSONArray jsonArray = jsonObject.getJSONArray("data");

				AppUtils.logDebug("666",
						"jsonArray2.length() = " + jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					// Each child is marked successful with an empty message, so it has the same
					// shape as a complete response.
					keytemp = new BusinessHotKey();
					keytemp.setSuccess("1");
					keytemp.setMessage("");
					keytemp.setTagName(jsonObject2.getString("tag_name"));
					keylist.add(keytemp);
				}
				// The list is attached only after the loop, so a failure on any tag leaves the
				// holder with success and message but no list.
				hotKey.setHotKeys(keylist);

			} else {
				AppUtils.logDebug("", "success==0  商机返回的列表为空");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotKey;
	}
}
