/*
 * Turns an industry-search JSON reply into a list of RenmaiUser objects, each tagged
 * "RenmaiIndustry" and carrying its business entries as RenmaiUserBusiness objects. The reply must
 * hold success equal to 1 and the users under data.data; anything else yields an empty list. A
 * JSONException stops parsing but still returns the users completed so far.
 */
package com.valrivex.parser;

import android.util.Log;

import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.db.bean.RenmaiUserBusiness;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行业搜索结果解析
 */
public class IndustryUserParser {
	/**
	 * 解析按行业搜索的结果
	 */
	public static List parseIndustry(String result) {
		JSONObject jsonObject;
		// Created before the try so that a null reply, a failure flag or a parse error all return
		// this list rather than null; users are added only once fully read, so a partly read user
		// is dropped.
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
						user.setPosition(data.getString("position"));
						user.setGroupIcon(data.getString("groupIcon"));
						user.setBigimg(data.getString("bigimg"));
						user.setRenmaiType("RenmaiIndustry");
						JSONArray businessArray = data.getJSONArray("business");
						Log.d("business_length=====", businessArray.length()+"");
						// The business list is set on the user only when at least one entry
						// exists; for an empty array setDataArray is never called.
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
								userBusiness.setRenmaiType("RenmaiIndustry");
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
