/*
 * Parses a nearby-users reply into RenmaiUser objects tagged "RenmaiNearby", reading users from
 * data.data once success equals 1. Unlike the recommend and shake parsers, location here is filled
 * from diff, and the business count and diff value are logged. A null reply, another success value
 * or malformed JSON gives an empty or partial list, never null.
 */
package com.valrivex.parser;

import android.util.Log;

import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.db.bean.RenmaiUserBusiness;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近好友解析
 */
public class NearbyUserParser {
	/**
	 * 解析附近好友
	 */
	public static List parseNearby(String result) {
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
						user.setUid(data.getInt("uid"));
						user.setUname(data.getString("uname"));
						user.setCompany(data.getString("company"));
						// 附近的人以距离作为位置显示
						user.setLocation(data.getString("diff"));
						// Reading diff again here cannot raise a new error, since the call above
						// would already have thrown if the key were missing.
						AppUtils.logDebugLabeled("long", "data.getString(diff)", data.getString("diff"));
						user.setPosition(data.getString("position"));
						user.setGroupIcon(data.getString("groupIcon"));
						user.setBigimg(data.getString("bigimg"));
						user.setRenmaiType("RenmaiNearby");
						JSONArray businessArray = data.getJSONArray("business");
						Log.d("business_length=====", businessArray.length()+"");
						// For a user whose business array is [], nothing is assigned to the data
						// array and the user is still added.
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
								userBusiness.setRenmaiType("RenmaiNearby");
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
			// Only JSONException is handled; it is printed and the users finished before the
			// failure are kept.
			e.printStackTrace();
		}
		return list;
	}
}
