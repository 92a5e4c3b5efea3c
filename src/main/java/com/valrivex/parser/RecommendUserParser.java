/*
 * Parses a recommendation reply into RenmaiUser objects tagged "RenmaiRecommend". Unlike the
 * industry, nearby and may-know parsers, users are read straight from the top-level data array
 * rather than data.data, and each also gets location, diff and des. Business entries become
 * RenmaiUserBusiness objects with the same tag.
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
 * 推荐解析
 */
public class RecommendUserParser {
	/**
	 * 解析推荐
	 */
	public static List parseRecommend(String result) {
		JSONObject jsonObject;
		List list = new ArrayList();
		try {
			if (result != null) {
				jsonObject = new JSONObject(result);
				int success = jsonObject.getInt("success");
				if (success == 1) {
					// A reply that nests users as data.data makes getJSONArray throw here, so such
					// a reply yields an empty list.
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
						user.setRenmaiType("RenmaiRecommend");
						user.setDiff(data.getString("diff"));
						user.setBigimg(data.getString("bigimg"));
						user.setDes(data.getString("des"));
						JSONArray businessArray = data.getJSONArray("business");
						// With two business entries, both are read in order and the two-element
						// list is stored on the user; with none, the user has no list assigned.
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
								userBusiness.setRenmaiType("RenmaiRecommend");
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
		// Empty when result is null or success is not 1; otherwise holds every user read before
		// any JSONException.
		return list;
	}
}
