/*
 * Turns an activity-list response into RenmaiUserActivity beans, one for each element of the
 * nested data array under data. Each activity copies its own fields, then copies up to six
 * participant entries into numbered uid and image slots. A null input, a success flag other than 1
 * and a parse failure all return a list rather than null, so callers get an empty or partial list
 * instead of an error.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.RenmaiUserActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityParser {
	/**
	 * 识局
	 * 
	 * @return 所有活动的列表
	 */
	public static List<RenmaiUserActivity> parseActivities(String jsonString) {
		// The list is built before the try, so every path returns it, including a JSONException.
		// Activities added before a failure stay in it.
		List<RenmaiUserActivity> activities = new ArrayList<RenmaiUserActivity>();
		try {
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				// 判断请求是否成功
				int success = jsonObject.getInt("success");
				// Any other flag value skips parsing and leaves the list empty.
				if (success == 1) {
					JSONObject object = jsonObject.getJSONObject("data");
					// 获取所有活动数据的数组
					JSONArray jsonArray = object.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
						RenmaiUserActivity activity = new RenmaiUserActivity();
						activity.setId(jsonObject2.getInt(""));

						activity.setUid(jsonObject2.getInt("uid"));
						activity.setTitle(jsonObject2.getString("title"));
						activity.setJoinCount(jsonObject2.getInt("joinCount"));
						activity.setsTime(jsonObject2.getString("sTime"));
						activity.seteTime(jsonObject2.getString("eTime"));

						JSONArray user = jsonObject2.getJSONArray("user");
						if (user.length() > 0) {
							// Participants map by position onto fixed slots 0 to 5. With eight
							// users, indexes 6 and 7 fall through every branch and are dropped. An
							// empty array leaves all slots at their defaults.
							for (int j = 0; j < user.length(); j++) {
								JSONObject jsonObject3 = (JSONObject) user
										.get(j);
								if (j == 0) {
									activity.setUid0(jsonObject3.getInt("uid"));
									activity.setBigmig0(jsonObject3
											.getString("bigimg"));
								} else if (j == 1) {
									activity.setUid1(jsonObject3.getInt("uid"));
									activity.setBigmig1(jsonObject3
											.getString("bigimg"));
								} else if (j == 2) {
									activity.setUid2(jsonObject3.getInt("uid"));
									activity.setBigmig2(jsonObject3
											.getString("bigimg"));
								} else if (j == 3) {
									activity.setUid3(jsonObject3.getInt("uid"));
									activity.setBigmig3(jsonObject3
											.getString("bigimg"));
								} else if (j == 4) {
									activity.setUid4(jsonObject3.getInt("uid"));
									activity.setBigmig4(jsonObject3
											.getString("bigimg"));
								} else if (j == 5) {
									activity.setUid5(jsonObject3.getInt("uid"));
									activity.setBigmig5(jsonObject3
											.getString("bigimg"));
								}
							}
						}
						activities.add(activity);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return activities;
	}

}
