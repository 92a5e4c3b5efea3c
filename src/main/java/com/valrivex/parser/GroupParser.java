/*
 * Parses group-related JSON responses into GroupModel lists or a GroupDetail, and reads the shared
 * message and success fields. The list parsers stamp each model with the caller's loadType. The
 * ctime variant also stores the response's ctime in the user info store for later requests. Lists
 * come back raw and untyped, and a parse error leaves them holding whatever items were added
 * before the failure.
 */
package com.valrivex.parser;

import android.content.Context;

import com.valrivex.db.bean.GroupDetail;
import com.valrivex.db.bean.GroupModel;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupParser {
	/**
	 * When page is above totalPages, e.g. page 3 with totalPages 2, the item array is never read
	 * and the list comes back empty.
	 */
	public static List parseGroupPage(String resson , int loadType , int page){
		List glist = new ArrayList();
		try {
			JSONObject jobj = new JSONObject(resson);
			JSONObject data = jobj.getJSONObject("data");
			if(page <= data.getInt("totalPages")){ //加载的页数不超过总页数 , 才解析
				JSONArray jar = data.getJSONArray("data");
				for(int i=0;i<jar.length();i++){
					GroupModel model = new GroupModel();
					JSONObject job = jar.getJSONObject(i);
					model.setId(job.getInt("id"));
					model.setName(job.getString("name"));
					model.setUname(job.getString("uname"));
					model.setImage_big(job.getJSONObject("logo").getString("image_big"));
					model.setImage_small(job.getJSONObject("logo").getString("image_small"));
					model.setMembercount(job.getInt("membercount"));
					model.setThreadcount(job.getInt("threadcount"));
					model.setType(loadType);
					glist.add(model);
				}
				// Both branches and the catch path return the same list, so on a mid-loop error
				// the caller gets the groups parsed so far.
				return glist;
			}else{
				return glist;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return glist;
	}
	
	/**
	 * 解析小组列表，同时保存返回的ctime
	 * @param loadType 加载类型
	 */
	public static List parseGroupListAndSaveCtime(String json , int loadType , Context context){
		List glist = new ArrayList();
		try {
			JSONObject jsonObj = new JSONObject(json);
			AppUtils.logDebug("long", "jsonObject.getString(ctime)"+jsonObj.optString("ctime"));
			// ctime is stored before the data array is parsed, so it is saved even if the group
			// list that follows fails to parse.
			if(!jsonObj.isNull("ctime")){
				AppUtils.getUserInfoStore(context).setString("groupCtime", jsonObj.getString("ctime"));
			}
			JSONArray jsonArr = jsonObj.getJSONArray("data");
			for(int i=0;i<jsonArr.length();i++){
				GroupModel groupModel = new GroupModel();
				JSONObject jobj = jsonArr.getJSONObject(i);
				groupModel.setId(jobj.getInt("id"));
				groupModel.setName(jobj.getString("name"));
				groupModel.setUname(jobj.getString("uname"));
				groupModel.setImage_big(jobj.getJSONObject("logo").getString("image_big"));
				groupModel.setImage_small(jobj.getJSONObject("logo").getString("image_small"));
				groupModel.setMembercount(jobj.getInt("membercount"));
				groupModel.setThreadcount(jobj.getInt("threadcount"));
				// Unlike parseGroupPage, this list also reads the "do" field, so a response
				// lacking it fails at the first item.
				groupModel.setDoStr(jobj.getString("do"));
				groupModel.setType(loadType);
				glist.add(groupModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return glist;
	}
	
	/**
	 * Any missing or mistyped field makes the whole detail null, not partly filled.
	 */
	public static GroupDetail parseGroupDetail(String resson){
		GroupDetail groupDetail = new GroupDetail();
		try {
			JSONObject jobj = new JSONObject(resson);
			JSONObject data = jobj.getJSONObject("data");
			groupDetail.setId(data.getInt("id"));
			groupDetail.setUid(data.getInt("uid"));
			groupDetail.setName(data.getString("name"));
			groupDetail.setAnnounce(data.getString("announce"));
			groupDetail.setIntro(data.getString("intro"));
			groupDetail.setLogo(data.getString("logo"));
			groupDetail.setMembercount(data.getInt("membercount"));
			groupDetail.setThreadcount(data.getInt("threadcount"));
			groupDetail.setCtime(data.getString("ctime"));
			groupDetail.setClusterid(data.getString("clusterid"));
			groupDetail.setStatus(data.getString("status"));
			groupDetail.setMember(data.getString("member"));
		} catch (JSONException e) {
			groupDetail = null;
			e.printStackTrace();
		}
		return groupDetail;
	}
	
	/**
	   * 获取 json 的 message
	   */
	  public static String parseMessage(String json) {
	    String message = "内部服务器错误";
	    try {
	      JSONObject obj = new JSONObject(json);
	      message = obj.getString("message");
	    } catch (JSONException e) {
	      e.printStackTrace();
	      message = "内部服务器错误";
	    }
	    return message;
	  }
	  
	  /**
		   * 获取 json 的 success，解析失败返回 -1
		   */
		  public static int parseSuccessCode(String json) {
		    // The initial 0 is never returned: either the parsed value or -1 replaces it.
		    int success = 0;
		    try {
		      JSONObject obj = new JSONObject(json);
		      success = obj.getInt("success");
		    } catch (JSONException e) {
		      e.printStackTrace();
		      success = -1; //解析失败
		    }
		    return success;
		  }
}
