/*
 * Fills a UserView bean from a profile response in two variants that share one layout. success is
 * copied once the string parses. Only when success is 1 are the data object's profile fields, the
 * eduList and careerList arrays, the contact object and an optional business array read; otherwise
 * the server message is stored. Both return the bean they created, partly filled if a
 * JSONException stops parsing.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.UserView;
import com.valrivex.db.bean.UserViewBusiness;
import com.valrivex.db.bean.UserViewCareer;
import com.valrivex.db.bean.UserViewEdu;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@职责 解析用户个人资料（详细信息）
 * 
 * */

public class UserViewParser {

	
	//完全解析用户资料
	public static UserView parseUserView(String result) {

		// Created before any parsing so a null string, a failed request or a parse error still
		// returns a bean; for example, success 0 returns a bean with only success and message set.
		UserView userView = new UserView();
		// These lists are new on each call and attached only after their loop finishes, so a
		// JSONException inside a loop leaves that list unset on the bean.
		List<UserViewEdu> userEduArray = new ArrayList<UserViewEdu>();//教育经历
		List<UserViewCareer> userCareerArray = new ArrayList<UserViewCareer>();//工作经历
		List<UserViewBusiness> userBusinessArray = new ArrayList<UserViewBusiness>();
		
		AppUtils.logDebug("result======================",result);
		
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);

				// getInt throws when success is missing or cannot be read as a number, and the
				// catch then returns the bean with success never set.
				int success = jsonObject.getInt("success");
				userView.setSuccess(success);
				// Only success equal to 1 reads data; any other value takes the message branch,
				// which itself requires a message key.
				if(success == 1) {
					// Each getString and getInt below is mandatory: the first missing key throws,
					// skipping every later field, the lists and the contact block.
					JSONObject dataObject = jsonObject.getJSONObject("data");
					userView.setRelationId(dataObject.getInt("relationId"));
					userView.setUid(dataObject.getInt("uid"));
					userView.setRenmai_number(dataObject.getString("renmai_number"));
					userView.setUname(dataObject.getString("uname"));
					userView.setSex(dataObject.getString("sex"));
					userView.setProvince(dataObject.getString("province"));
					userView.setCity(dataObject.getString("city"));
					userView.setDistrict(dataObject.getString("district"));
					userView.setLocation(dataObject.getString("location"));
					userView.setPosition(dataObject.getString("ctime"));//时间戳
					userView.setEdittime(dataObject.getString("edittime"));//时间戳
					userView.setIdentity(dataObject.getString("identity"));//认证信息
					userView.setScore(dataObject.getString("score"));//信用等级
					userView.setIndustry_f(dataObject.getString("industry_f"));
					userView.setIndustry_t(dataObject.getString("industry_t"));
					userView.setIndustry(dataObject.getString("industry"));
					userView.setCompany(dataObject.getString("company"));
					userView.setPosition(dataObject.getString("position"));
					userView.setGroupIcon(dataObject.getString("groupIcon"));
					userView.setBigimg(dataObject.getString("bigimg"));
					userView.setOriginal_img(dataObject.getString("original_img"));
					userView.setIsfriend(dataObject.getString("isfriend"));//是否是好友
					userView.setRenmai_remark(dataObject.getString("remark_name"));
					
					
					
					 // cardImg is required here along with its img_positive and img_obverse keys;
					 // if it is absent or not an object, getJSONObject throws and the rest of the
					 // profile is skipped.
					 JSONObject dataCard = dataObject.getJSONObject("cardImg");
	                  if (dataCard != null) {
	                      userView.setImg_positive(dataCard.getString("img_positive"));
	                      userView.setImg_obverse(dataCard.getString("img_obverse"));	                      
	                  }
	                  if (!dataObject.isNull("isfriend")) {
						userView.setIsfriend(dataObject.getString("isfriend"));
					}
	                  
					userView.setIntro(dataObject.getString("intro"));
					userView.setInterest(dataObject.getString("interest"));
					userView.setBirthday(dataObject.getString("birthday"));
					userView.setSigns(dataObject.getString("signs"));//个性签名
					
					
					//a.教育经历解析
					JSONArray careerArray = dataObject.getJSONArray("eduList");
					// careerArray holds the eduList entries. Each must be a JSON object with
					// classes, school and year, and entries keep the server's order.
					for(int i = 0; i < careerArray.length(); i++) {
						JSONObject careerObject = (JSONObject)careerArray.get(i);
						UserViewEdu uve = new UserViewEdu();
						uve.setClasses(careerObject.getString("classes"));
						uve.setSchool(careerObject.getString("school"));
						uve.setYear(careerObject.getString("year"));
						
						// isNull is true for both a missing key and a JSON null, so eduId stays at
						// the bean's default in either case; for example, {"eduId":null} sets
						// nothing.
						if (!careerObject.isNull("eduId")) {
							uve.setEduId(careerObject.getInt("eduId"));
							
							AppUtils.logDebugLabeled("long","data.getInt eduId",careerObject.getInt("eduId"));
						}
						
						userEduArray.add(uve);
					}
					userView.setDataArrayEdu(userEduArray);
					//b.工作经历解析
					JSONArray eduArray = dataObject.getJSONArray("careerList");
					// eduArray holds the careerList entries. begintime, endtime, company and
					// position are required, while careerId is optional.
					for(int i = 0; i < eduArray.length(); i++) {
						JSONObject eduObject = (JSONObject)eduArray.get(i);
						UserViewCareer uvc = new UserViewCareer();
						uvc.setBegintime(eduObject.getString("begintime"));
						uvc.setEndtime(eduObject.getString("endtime"));
						uvc.setCompany(eduObject.getString("company"));
						uvc.setPosition(eduObject.getString("position"));
						
						if (!eduObject.isNull("careerId")) {
							uvc.setCareerId(eduObject.getInt("careerId"));
							
						}
						
						userCareerArray.add(uvc);
					}
					userView.setDataArrayCareer(userCareerArray);
					//c.联系方式
					JSONObject contactObject = dataObject.getJSONObject("contact");
					// contact is required even though each checking flag inside it is optional and
					// read as an int.
					userView.setAddress(contactObject.getString("address"));
					userView.setMobile(contactObject.getString("mobile"));
					userView.setEmail(contactObject.getString("email"));
					userView.setTelphone(contactObject.getString("telphone"));
					userView.setQq(contactObject.getString("qq"));
					if (!contactObject.isNull("email_checking")) {
						userView.setIsEmailCheck(contactObject.getInt("email_checking"));
					}
					
					if (!contactObject.isNull("telphone_checking")) {
						userView.setIsTelephoneCheck(contactObject.getInt("telphone_checking"));
					}
					
					//e.动态列表
					if (!dataObject.isNull("business")) {
						// business is optional: a missing or null key leaves the business list
						// unset, whereas an empty array sets an empty list.
						JSONArray businessArray = dataObject.getJSONArray("business");
						for(int i = 0; i < businessArray.length(); i++) {
							JSONObject businessObject = (JSONObject)businessArray.get(i);
							UserViewBusiness uvb = new UserViewBusiness();
							// Each entry needs all seven keys, including the ptop and emergency
							// flags, which are kept as strings.
							uvb.setId(businessObject.getInt("id"));	
							uvb.setType(businessObject.getString("type"));
							uvb.setTitle(businessObject.getString("title"));
							uvb.setCtime(businessObject.getString("ctime"));
							uvb.setPtop(businessObject.getString("ptop"));//置顶标志
							uvb.setEmergency(businessObject.getString("emergency"));//紧急
							uvb.setTypename(businessObject.getString("typename"));
							userBusinessArray.add(uvb);
						}
						userView.setDataArrayBusiness(userBusinessArray);
					}
				} else {//不是1，则失败
					//服务器返回错误信息
					userView.setMessage(jsonObject.getString("message"));
				}
				
			} catch (JSONException e) {
				// Parsing errors are only printed; the bean is returned holding whatever was set
				// before the failing key.
				e.printStackTrace();
			}
		}

		return userView;
		
	}
	
	
	//解析部分用户资料
	public static UserView parseUserViewBrief(String result) {

		// Follows the same steps as parseUserView but skips relationId, original_img, remark_name
		// and cardImg, does not log the raw response, and reads isfriend only through the null
		// check.
		UserView userView = new UserView();
		List<UserViewEdu> userEduArray = new ArrayList<UserViewEdu>();//教育经历
		List<UserViewCareer> userCareerArray = new ArrayList<UserViewCareer>();//工作经历
		List<UserViewBusiness> userBusinessArray = new ArrayList<UserViewBusiness>();
		
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int success = jsonObject.getInt("success");
				userView.setSuccess(success);
				if(success == 1) {
					
					JSONObject dataObject = jsonObject.getJSONObject("data");
					// As above, a missing required key stops parsing at that field; for example, a
					// response without edittime keeps the fields read before it but has no lists
					// or contact data.
					userView.setUid(dataObject.getInt("uid"));
					userView.setRenmai_number(dataObject.getString("renmai_number"));
					userView.setUname(dataObject.getString("uname"));
					userView.setSex(dataObject.getString("sex"));
					userView.setProvince(dataObject.getString("province"));
					userView.setCity(dataObject.getString("city"));
					userView.setDistrict(dataObject.getString("district"));
					userView.setLocation(dataObject.getString("location"));
					userView.setPosition(dataObject.getString("ctime"));//时间戳
					userView.setEdittime(dataObject.getString("edittime"));//时间戳
					userView.setIdentity(dataObject.getString("identity"));//认证信息
					userView.setScore(dataObject.getString("score"));//信用
					userView.setIndustry_f(dataObject.getString("industry_f"));
					userView.setIndustry_t(dataObject.getString("industry_t"));
					userView.setIndustry(dataObject.getString("industry"));
					userView.setCompany(dataObject.getString("company"));
					userView.setPosition(dataObject.getString("position"));
					userView.setGroupIcon(dataObject.getString("groupIcon"));
					userView.setBigimg(dataObject.getString("bigimg"));

					// isfriend is optional here and left unset when missing or null, unlike the
					// full parser, which first reads it unconditionally.
					if (!dataObject.isNull("isfriend")) {//是否是好友
						userView.setIsfriend(dataObject.getString("isfriend"));
					}
					userView.setIntro(dataObject.getString("intro"));
					userView.setInterest(dataObject.getString("interest"));
					userView.setBirthday(dataObject.getString("birthday"));
					// Unlike parseUserView, the signature text comes from the signature key, not
					// signs.
					userView.setSigns(dataObject.getString("signature"));//个性签名
					
					
					//a.教育经历解析
					JSONArray careerArray = dataObject.getJSONArray("eduList");
					// Education and career parsing match parseUserView: each list is attached only
					// after its loop completes.
					for(int i = 0; i < careerArray.length(); i++) {
						JSONObject careerObject = (JSONObject)careerArray.get(i);
						UserViewEdu uve = new UserViewEdu();
						uve.setClasses(careerObject.getString("classes"));
						uve.setSchool(careerObject.getString("school"));
						uve.setYear(careerObject.getString("year"));
						
						if (!careerObject.isNull("eduId")) {
							uve.setEduId(careerObject.getInt("eduId"));
							
							AppUtils.logDebugLabeled("long","data.getInt eduId",careerObject.getInt("eduId"));
						}
						
						userEduArray.add(uve);
					}
					userView.setDataArrayEdu(userEduArray);
					
					//b.工作经历解析
					JSONArray eduArray = dataObject.getJSONArray("careerList");
					for(int i = 0; i < eduArray.length(); i++) {
						JSONObject eduObject = (JSONObject)eduArray.get(i);
						UserViewCareer uvc = new UserViewCareer();
						uvc.setBegintime(eduObject.getString("begintime"));
						uvc.setEndtime(eduObject.getString("endtime"));
						uvc.setCompany(eduObject.getString("company"));
						uvc.setPosition(eduObject.getString("position"));
						
						if (!eduObject.isNull("careerId")) {
							uvc.setCareerId(eduObject.getInt("careerId"));
							
						}
						
						userCareerArray.add(uvc);
					}
					userView.setDataArrayCareer(userCareerArray);
					
					//c.联系方式
					JSONObject contactObject = dataObject.getJSONObject("contact");
					// The contact object is required here too; its checking flags are read only
					// when present and non-null.
					userView.setAddress(contactObject.getString("address"));
					userView.setMobile(contactObject.getString("mobile"));
					userView.setEmail(contactObject.getString("email"));
					userView.setTelphone(contactObject.getString("telphone"));
					userView.setQq(contactObject.getString("qq"));
					
					if (!contactObject.isNull("email_checking")) {
						userView.setIsEmailCheck(contactObject.getInt("email_checking"));
					}
					
					if (!contactObject.isNull("telphone_checking")) {
						userView.setIsTelephoneCheck(contactObject.getInt("telphone_checking"));
					}
					
					//e.动态列表
					if (!dataObject.isNull("business")) {
						// The business block is optional in the same way: an absent or null key
						// leaves the list unset.
						JSONArray businessArray = dataObject.getJSONArray("business");
						for(int i = 0; i < businessArray.length(); i++) {
							JSONObject businessObject = (JSONObject)businessArray.get(i);
							UserViewBusiness uvb = new UserViewBusiness();
							uvb.setId(businessObject.getInt("id"));	
							uvb.setType(businessObject.getString("type"));
							uvb.setTitle(businessObject.getString("title"));
							uvb.setCtime(businessObject.getString("ctime"));
							uvb.setPtop(businessObject.getString("ptop"));//置顶标志
							uvb.setEmergency(businessObject.getString("emergency"));//紧急
							uvb.setTypename(businessObject.getString("typename"));
							userBusinessArray.add(uvb);
						}
						userView.setDataArrayBusiness(userBusinessArray);
					}
				} else {//不是1，则失败
					//服务器返回错误信息
					userView.setMessage(jsonObject.getString("message"));
				}
				
			} catch (JSONException e) {
				// A JSONException is printed and the partly filled bean is returned, with success
				// set if that key was already read.
				e.printStackTrace();
			}
		}

		return userView;
	}
	
}
