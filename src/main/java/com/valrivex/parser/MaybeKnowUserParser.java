/*
 * Parses a people-you-may-know reply into RenmaiUser objects tagged "RenmaiMaybeKnow", with the
 * same shape as the other user parsers: success must be 1 and users sit under data.data. Beyond
 * the shared fields it also reads relation and diff. On a JSONException the list built so far is
 * returned.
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
 * 可能认识的人
 */
public class MaybeKnowUserParser {
	/**
	 * 解析可能认识的人
	 */
	public static List parseMaybeKnow(String result) {
		JSONObject jsonObject;
		List list = new ArrayList();
		try {
			if (result != null) {
				jsonObject = new JSONObject(result);
				int success = jsonObject.getInt("success");
				if (success == 1) {
					JSONObject subObject = jsonObject.getJSONObject("data");
					JSONArray array = subObject.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = (JSONObject) array.get(i);
						RenmaiUser user = new RenmaiUser();
						// Each get call throws JSONException when its key is absent, so one user
						// lacking a key such as relation ends the whole loop: with three users
						// where the second lacks it, only the first is returned.
						user.setUid(data.getInt("uid"));
						user.setUname(data.getString("uname"));
						user.setCompany(data.getString("company"));
						user.setPosition(data.getString("position"));
						user.setGroupIcon(data.getString("groupIcon"));
						user.setRelation(data.getString("relation"));
						user.setDiff(data.getString("diff"));
						user.setBigimg(data.getString("bigimg"));
						user.setRenmaiType("RenmaiMaybeKnow");
						JSONArray businessArray = data.getJSONArray("business");
						if (businessArray.length() > 0) {
							List dataList = new ArrayList();
							for (int index = 0; index < businessArray.length(); index++) {
								// The cast assumes every business element is a JSON object; any
								// other element type raises ClassCastException, which the
								// JSONException handler below does not catch.
								JSONObject businessObject = (JSONObject) businessArray.get(index);
								RenmaiUserBusiness userBusiness = new RenmaiUserBusiness();
								userBusiness.setBusiness_uid(businessObject.getInt("uid"));
								userBusiness.setBusiness_id(businessObject.getInt("id"));
								userBusiness.setBusiness_type(businessObject.getString("type"));
								userBusiness.setBusiness_title(businessObject.getString("title"));
								userBusiness.setBusiness_ctime(businessObject.getString("ctime"));
								userBusiness.setRenmaiType("RenmaiMaybeKnow");
								userBusiness.setBusiness_top(businessObject.getString("ptop"));
								userBusiness.setBusiness_typename(businessObject.getString("typename"));
								dataList.add(userBusiness);
							}
							user.setDataArray(dataList);
						}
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
