/*
 * Parses account responses: parseLoginUser builds one LoginUser from the login payload, and
 * parsePushNumble reads per-category counters. In parseLoginUser, data holds the session fields.
 * Its nested user object holds the profile, the arrays for education, subscriptions and career,
 * and a contact object. Fields are set in reading order, so after a JSONException the fields read
 * before the failure keep their values while success and message are overwritten with a failure
 * state. parsePushNumble checks no success flag and returns null on any parse error.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.bean.LoginUserCareer;
import com.valrivex.db.bean.LoginUserEdu;
import com.valrivex.db.bean.PushNumble;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUserParser {

	/**
	 * 解析登录用户信息
	 */
	public static LoginUser  parseLoginUser(String jsonString) {
		// Created up front so every path returns a non-null user. A null input returns it with no
		// fields set at all.
		LoginUser loginUser = new LoginUser();
		try {
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				// Only flag 1 reads the payload. Any other value copies just the flag and message
				// in the else branch.
				if (jsonObject.getInt("success") == 1) {
					loginUser.setSuccess(jsonObject.getInt("success"));
					loginUser.setMessage(jsonObject.getString("message"));
					JSONObject dataObject = jsonObject.getJSONObject("data");
					// Session credentials come from data itself. Everything from uid onward comes
					// from its nested user object.
					loginUser.setAuth_token_secret(dataObject
							.getString("auth_token_secret"));
					loginUser.setAuth_mobile(dataObject.getString("auth_mobile"));

					loginUser.setAuth(dataObject.getString("auth"));
					JSONObject userObject = dataObject.getJSONObject("user");

					loginUser.setUid(userObject.getInt("uid"));
					loginUser.setUname(userObject.getString("uname"));// 登录账户
					loginUser.setSex(userObject.getString(""));// 用户性别

					loginUser.setProvince(userObject.getString("province"));// 省份
					loginUser.setCity(userObject.getString("city"));// 城市
					loginUser.setDistrict(userObject.getString("district"));
					loginUser.setLocation(userObject.getString("location"));
					loginUser.setCtime(userObject.getString("ctime"));
					loginUser.setEdittime(userObject.getString("edittime"));
					loginUser.setIdentity(userObject.getString("identity"));// 职业身份
					loginUser.setScore(userObject.getString("score"));// 信用积分
					loginUser.setIndustry_f(userObject.getString("industry_f"));
					loginUser.setIndustry_t(userObject.getString("industry_t"));
					loginUser.setIndustry(userObject.getString("industry"));
					loginUser.setCompany(userObject.getString("company"));
					loginUser.setPosition(userObject.getString("position"));
					loginUser.setSignature(userObject.getString("signature"));
					loginUser.setIntro(userObject.getString("intro"));// 个人简介
					loginUser.setInterest(userObject.getString("interest"));
					loginUser.setBirthday(userObject.getString("birthday"));
					loginUser.setSigns(userObject.getString("signs"));

					loginUser.setRenmai_number(userObject
							.getString("renmai_number"));// 人脉号
					loginUser.setGroupIcon(userObject.getString("groupIcon"));
					loginUser.setBigimg(userObject.getString("bigimg"));
					loginUser.setHashcard(userObject.getString("hashcard"));
					AppUtils.logDebug("hashcard",
							userObject.getString("hashcard"));
					// Both app key and secret pairs are copied as plain strings with no checks.
					loginUser.setSina_appkey(userObject.getString("sina_appkey"));
					loginUser.setSina_appsecret(userObject.getString("sina_appsecret"));
					loginUser.setTencent_appkey(userObject.getString("tencent_appkey"));
					loginUser.setTencent_appsecret(userObject.getString("tencent_appsecret"));
					
					loginUser.setVip_service(userObject.getString("vip_service"));
					loginUser.setVip_name(userObject.getString("vip_name"));
					loginUser.setVip_img(userObject.getString("vip_img"));
					loginUser.setSystem_service(userObject.getString("system_service"));
					loginUser.setSystem_name(userObject.getString("system_name"));
					loginUser.setSystem_img(userObject.getString("system_img"));
					loginUser.setOpenfire_url(userObject.getString("openfire_url"));
					// orderState is the only user field read as an int here. A non-numeric value
					// throws and triggers the failure path below.
					loginUser.setOrderState(userObject.getInt("orderState"));

					/** 用户教育背景 **/
					JSONArray jsonArray1 = userObject.getJSONArray("");
					// The education list is attached only when the array has entries, so an empty
					// array leaves the user's education list at its default instead of an empty
					// list.
					if (jsonArray1.length() > 0) {
						int len1 = jsonArray1.length();
						List<LoginUserEdu> loginUserEdus = new ArrayList<LoginUserEdu>();
						for (int i = 0; i < len1; i++) {
							JSONObject tempObject1 = (JSONObject) jsonArray1
									.get(i);
							LoginUserEdu loginUserEdu = new LoginUserEdu();
							loginUserEdu.setSchool(tempObject1
									.getString("school"));
							loginUserEdu.setYear(tempObject1.getString("year"));
							loginUserEdu.setClasses(tempObject1
									.getString("classes"));
							loginUserEdus.add(loginUserEdu);
						}
						loginUser.setLoginUserEdus(loginUserEdus);
					}
					JSONArray jsonArray2 = userObject.getJSONArray("rssUserKey");
					// Both subscription arrays feed this one list, told apart by keyWordType:
					// "renmaisubscribe" for rssUserKey entries and "shangjisubscribe" for
					// rssBusinessKey entries. Only business entries also carry a type.
					List<KeyWord> keyListtemp = new ArrayList<KeyWord>();
					if (jsonArray2.length() > 0) {
						int len2 = jsonArray2.length();

						for (int i = 0; i < len2; i++) {
							JSONObject tempObject2 = (JSONObject) jsonArray2
									.get(i);
							KeyWord keytemp = new KeyWord();
							keytemp.setTag_id(tempObject2.getString("tag_id"));
							keytemp.setTag_name(tempObject2
									.getString("tag_name"));
							keytemp.setKeyWordType("renmaisubscribe");

							keyListtemp.add(keytemp);
						}

					}

					JSONArray jsonArray4 = userObject
							.getJSONArray("rssBusinessKey");
					if (jsonArray4.length() > 0) {
						int len4 = jsonArray4.length();
						for (int i = 0; i < len4; i++) {
							JSONObject tempObject4 = (JSONObject) jsonArray4
									.get(i);
							KeyWord keytemp = new KeyWord();
							keytemp.setType(tempObject4.getString("type"));
							keytemp.setTag_id(tempObject4.getString("tag_id"));
							keytemp.setTag_name(tempObject4
									.getString("tag_name"));
							keytemp.setKeyWordType("shangjisubscribe");
							keyListtemp.add(keytemp);
						}
					}

					// Set even when both arrays are empty, so keywords is then an empty list
					// rather than unset. The order is all user keys, then all business keys.
					loginUser.setKeyWords(keyListtemp);

					/** 用户职业背景 **/
					JSONArray jsonArray3 = userObject.getJSONArray("careerList");
					// Like education, careers are attached only when at least one entry exists.
					if (jsonArray3.length() > 0) {
						int len3 = jsonArray3.length();
						List<LoginUserCareer> loginUserCareers = new ArrayList<LoginUserCareer>();
						for (int i = 0; i < len3; i++) {
							JSONObject tempObject3 = (JSONObject) jsonArray3
									.get(i);
							LoginUserCareer loginUserCareer = new LoginUserCareer();
							loginUserCareer.setBegintime(tempObject3
									.getString("begintime"));
							loginUserCareer.setEndtime(tempObject3
									.getString("endtime"));
							loginUserCareer.setCompany(tempObject3.getString("company"));
							loginUserCareer.setPosition(tempObject3.getString("position"));
							loginUserCareers.add(loginUserCareer);
						}
						loginUser.setLoginUserCareers(loginUserCareers);
					}

					/** 用户联系方式 **/
					JSONObject jsonObject3 = userObject
							.getJSONObject("contact");
					// contact must be an object. If it is absent, parsing throws after the career
					// list has already been stored.
					loginUser.setAddress(jsonObject3.getString("address"));
					loginUser.setMobile(jsonObject3.getString("mobile"));
					loginUser.setMobile_checking(jsonObject3
							.getString("mobile_checking"));
					loginUser.setEmail(jsonObject3.getString("email"));
					loginUser.setEmail_checking(jsonObject3
							.getString("email_checking"));
					loginUser.setTelphone(jsonObject3.getString("telphone"));
					loginUser.setQq(jsonObject3.getString("qq"));
					loginUser.setOpen(jsonObject3.getString("open"));
				} else {
					loginUser.setSuccess(jsonObject.getInt("success"));
					loginUser.setMessage(jsonObject.getString("message"));
				}
			}
		} catch (JSONException e) {
			// Replaces any success value set earlier with 0 and a fixed message. Profile fields
			// read before the exception keep their values.
			loginUser.setSuccess(0);
			loginUser.setMessage("返回数据异常");
		}
		return loginUser;
	}

	public static PushNumble parsePushNumble(String result) {
		// Reset to null on failure, so callers never receive a half-filled counter object.
		PushNumble resultNumble = null;
		try {
			// No success flag is checked. Only the data object and its nine integer counters
			// matter, and a missing or non-numeric counter makes the whole result null.
			JSONObject jsonObject = new JSONObject(result);
			JSONObject object = jsonObject.getJSONObject("data");
			resultNumble = new PushNumble();
			// JSON keys and setters differ. system feeds notify and cardExchange feeds
			// card_exchange. contactsRss, businessRss and visitors feed contacts, business and
			// visitor.
			resultNumble.setNotify(object.getInt("system"));// 推送的系统消息个数
			resultNumble.setWeibo_comment(object.getInt("weibo_comment"));
			resultNumble.setCard_exchange(object.getInt("cardExchange"));
			resultNumble.setCardDispos(object.getInt("cardDispos"));
			resultNumble.setWeibo_favor(object.getInt("weibo_favor"));
			resultNumble.setContacts(object.getInt("contactsRss"));
			resultNumble.setBusiness(object.getInt("businessRss"));
			resultNumble.setVisitor(object.getInt("visitors"));
			resultNumble.setUserWebFeedback(object.getInt("userWebFeedback"));
		} catch (JSONException e) {
			e.printStackTrace();
			resultNumble = null;
		}
		return resultNumble;
	}

}
