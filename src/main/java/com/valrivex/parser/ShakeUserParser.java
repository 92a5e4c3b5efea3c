/*
 * Parses a shake-to-find reply into RenmaiUser objects tagged "RenmaiShake", reading users from
 * the top-level data array once success equals 1. Each user gets location along with the shared
 * profile fields, and its business entries are turned into RenmaiUserBusiness objects with the
 * same tag.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.db.bean.RenmaiUserBusiness;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇一摇好友解析
 */
public class ShakeUserParser {
	/**
	 * 解析摇一摇好友
	 */
	public static List parseShake(String result) {
		JSONObject jsonObject;
		List list = new ArrayList();
		try {
			if (result != null) {
				jsonObject = new JSONObject(result);
				// getInt throws when success is absent, which lands in the catch and returns the
				// empty list.
				int success = jsonObject.getInt("success");
				if (success == 1) {
					JSONArray array = jsonObject.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = (JSONObject) array.get(i);
						RenmaiUser user = new RenmaiUser();
						user.setUid(data.getInt("uid"));
						user.setUname(data.getString("uname"));
						user.setCompany(data.getString("company"));
						user.setPosition(data.getString("position"));
						user.setGroupIcon(data.getString("groupIcon"));
						user.setLocation(data.getString("location"));
						user.setBigimg(data.getString("bigimg"));
						user.setRenmaiType("RenmaiShake");
						// A user without a business key throws here, so neither that user nor any
						// later one is added.
						JSONArray businessArray = data.getJSONArray("business");
						if (businessArray.length() > 0) {
							List dataList = new ArrayList();
							for (int index = 0; index < businessArray.length(); index++) {
								JSONObject businessObject = (JSONObject) businessArray.get(index);
								RenmaiUserBusiness userBusiness = new RenmaiUserBusiness();
								userBusiness.setBusiness_uid(businessObject.getInt("uid"));
								userBusiness.setBusiness_id(businessObject.getInt("id"));
								userBusiness.setBusiness_type(businessObject.getString("type"));
								userBusiness.setBusiness_title(businessObject.getString("title"));
								userBusiness.setBusiness_ctime(businessObject.getString("ctime"));
								userBusiness.setBusiness_top(businessObject.getString("ptop"));
								userBusiness.setRenmaiType("RenmaiShake");
								userBusiness.setBusiness_typename(businessObject.getString("typename"));
								dataList.add(userBusiness);
							}
							user.setDataArray(dataList);
						}
						// The user is appended only after all its fields and business entries are
						// parsed, so the list never holds a half-filled user.
						list.add(user);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
