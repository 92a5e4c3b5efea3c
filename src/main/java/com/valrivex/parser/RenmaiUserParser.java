/*
 * Builds RenmaiUser beans from a response whose success field must be 1 and whose list sits in
 * data.data. Each user is tagged with the RenmaiVip type. When its business array is non-empty,
 * the user also gets a list of RenmaiUserBusiness beans carrying the same tag.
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
 *@职责 给RenmaiUser Bean类赋值
 * 
 * */
public class RenmaiUserParser{
	public static List<RenmaiUser> parseRenmaiUsers(String result) {
		List<RenmaiUser> renmaiUsers = new ArrayList<RenmaiUser>();//返回一组
		// A null string, or a success value other than 1, returns an empty list rather than null.
		if(result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int success = jsonObject.getInt("success");
				if(success == 1) {//成功之后方可以操作
					JSONObject dataObject = jsonObject.getJSONObject("data");//多出了一个data...
					JSONArray renmaiVipArray = dataObject.getJSONArray("data");//获取仁脉VIP列表
					for(int i = 0; i < renmaiVipArray.length(); i++) {
						// Each element must be a JSON object: this cast's failure is a
						// ClassCastException, which the catch below, handling only JSONException,
						// does not cover.
						JSONObject renmaiUserObject = (JSONObject)renmaiVipArray.get(i);
						RenmaiUser renmaiUser = new RenmaiUser();
						renmaiUser.setUid(renmaiUserObject.getInt("uid"));
						renmaiUser.setUname(renmaiUserObject.getString("uname"));
						
						
						renmaiUser.setCompany(renmaiUserObject.getString("company"));
						renmaiUser.setPosition(renmaiUserObject.getString("position"));
						renmaiUser.setLocation(renmaiUserObject.getString("location"));
						renmaiUser.setGroupIcon(renmaiUserObject.getString("groupIcon"));
						renmaiUser.setBigimg(renmaiUserObject.getString("bigimg"));
						renmaiUser.setRenmaiType("RenmaiVip");
						
						// business is required on every user; a missing key throws and ends
						// parsing for all remaining users.
						JSONArray businessArray = renmaiUserObject.getJSONArray("business");
						
						Log.d("business_length=====",businessArray.length()+"");
						
						// With an empty business array setDataArray is never called, so the bean
						// keeps whatever default RenmaiUser gives it.
						if (businessArray.length() > 0) {
							List<RenmaiUserBusiness> userBusinessArray = new ArrayList<RenmaiUserBusiness>();
							for( int j = 0; j< businessArray.length(); j++){
								JSONObject businessObject = (JSONObject)businessArray.get(j);
								RenmaiUserBusiness renmaiUserBusiness = new RenmaiUserBusiness();
								renmaiUserBusiness.setBusiness_uid(businessObject.getInt("uid"));
							
								renmaiUserBusiness.setBusiness_id(businessObject.getInt("id"));
								renmaiUserBusiness.setBusiness_type(businessObject.getString("type"));
								renmaiUserBusiness.setBusiness_title(businessObject.getString("title"));
								renmaiUserBusiness.setBusiness_ctime(businessObject.getString("ctime"));
								
								renmaiUserBusiness.setRenmaiType("RenmaiVip");//标志
								renmaiUserBusiness.setBusiness_top(businessObject.getString("ptop"));
								renmaiUserBusiness.setBusiness_typename(businessObject.getString("typename"));
								
								userBusinessArray.add(renmaiUserBusiness);
							}
							
							renmaiUser.setDataArray(userBusinessArray);
						} 
						renmaiUsers.add(renmaiUser);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return renmaiUsers;
	}
}
