/*
 * Holds a user's profile as an ORMLite-mapped row and fills it from a server JSON object. paseJSON
 * copies a few top-level keys into the profile fields. It also turns each element of the
 * "business" array into a RenmaiUserBusiness appended to dataArray. Every other column (paging
 * counts, success, message, relation, grade and so on) is set only through its setter. dataArray
 * carries no @DatabaseField, so it lives only in memory and is empty on an instance loaded from
 * the database.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenmaiUser {
	private static final String TAG = "RenmaiUser";

	/**
	 * Key assigned by ORMLite when the row is created; the class has no getter or setter for it,
	 * so it is read only through toString.
	 */
	@DatabaseField(generatedId = true)
	private int id; // ID

	@DatabaseField
	private int uid; // uid
	@DatabaseField
	private String renmaiType;
	@DatabaseField
	private int success;
	@DatabaseField
	private String message;
	@DatabaseField
	private int count;
	@DatabaseField
	private int totalPages;
	@DatabaseField
	private int totalRows;
	@DatabaseField
	private int nowPage;
	@DatabaseField
	// 共同人脉，人脉
	private int comFriendNum;
	@DatabaseField
	private String relation;
	@DatabaseField
	private String uname;
	@DatabaseField
	private String company;
	@DatabaseField
	private String position;
	@DatabaseField
	private String location;

	@DatabaseField
	private String groupIcon;

	@DatabaseField
	private String diff;

	@DatabaseField
	private String bigimg;
	@DatabaseField
	private int grade;

	@DatabaseField
	private String des;

	
	/**
	 * Raw list of RenmaiUserBusiness items built by paseJSON; being unannotated it is not stored
	 * with the row, and setDataArray replaces the list reference itself.
	 */
	List dataArray = new ArrayList();

	public String getBigimg() {
		return bigimg;
	}

	public int getComFriendNum() {
		return comFriendNum;
	}

	public String getCompany() {
		return company;
	}

	public int getCount() {
		return count;
	}

	public List getDataArray() {
		return dataArray;
	}

	public String getDes() {
		return des;
	}

	public String getDiff() {
		return diff;
	}

	/**
	 * @return the grade
	 */
	public int getGrade() {
		return grade;
	}

	

	public String getGroupIcon() {
		return groupIcon;
	}

	public String getLocation() {
		return location;
	}

	public String getMessage() {
		return message;
	}

	

	public int getNowPage() {
		return nowPage;
	}

	public String getPosition() {
		return position;
	}

	public String getRelation() {
		return relation;
	}

	public String getRenmaiType() {
		
		return renmaiType;
	}

	public int getSuccess() {
		return success;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public int getUid() {
		return uid;
	}

	
	public String getUname() {
		return uname;
	}

	/**
	 * Reads each key only when it is present and non-null, so absent keys leave earlier values in
	 * place; for example {"uid":7,"name":null} sets uid to 7 and keeps uname as it was. Business
	 * items are appended, so calling this twice on one instance doubles dataArray. A JSONException
	 * from any getter ends parsing at that point and keeps whatever was already set.
	 */
	public void paseJSON(JSONObject obj) {
		try {
			if (obj != null) {
				
				// opt returns null for a missing key, so this log line cannot throw.
				AppUtils.logDebug(TAG, "--Bean--" +obj.opt("uid"));
				
				if(!obj.isNull("uid")){
					setUid(obj.getInt("uid"));
				}
				
				// The JSON key is "name" but it fills uname.
				if (!obj.isNull("name"))
					setUname(obj.getString("name"));
				if (!obj.isNull("position"))
					setPosition(obj.getString("position"));
				if (!obj.isNull("company"))
					setCompany(obj.getString("company"));
				if (!obj.isNull("bigimg"))
					setBigimg(obj.getString("bigimg"));
				if(!obj.isNull("business")){
					JSONArray businessArray = obj.getJSONArray("business");
					for (int i = 0; i < businessArray.length(); i++) {
						// The cast assumes each array element is an object; a non-object element
						// throws ClassCastException, which the JSONException handler below does
						// not catch.
						JSONObject userObj = (JSONObject) businessArray.get(i);
						RenmaiUserBusiness user = new RenmaiUserBusiness();
						if (!userObj.isNull("id"))
							user.setBusiness_id(userObj.getInt("id"));
						if (!userObj.isNull("uid"))
							user.setBusiness_uid(userObj.getInt("uid"));
						if (!userObj.isNull("type")){
							user.setBusiness_type(userObj.getString("type"));
						}
						if (!userObj.isNull("title"))
							user.setBusiness_title(userObj.getString("title"));
						if (!userObj.isNull("ctime"))
							user.setBusiness_ctime(userObj.getString("ctime"));
						// The key "ptop" fills business_top.
						if (!userObj.isNull("ptop"))
							user.setBusiness_top(userObj.getString("ptop"));
						if (!userObj.isNull("typename"))
							user.setBusiness_typename(userObj
									.getString("typename"));
						// emergency is kept on the item, but that field lacks @DatabaseField there
						// and is not persisted with it.
						if(!userObj.isNull("emergency"))
							user.setBusiness_emergency(userObj.getInt("emergency"));
						dataArray.add(user);
					}
				}
				
				// groupIcon is read after the business loop, so a JSONException inside the loop
				// leaves it unset.
				if(!obj.isNull("groupIcon"))
					setGroupIcon(obj.getString("groupIcon"));
			}
		} catch (JSONException e) {
			e.getStackTrace();
		}
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setComFriendNum(int comFriendNum) {
		this.comFriendNum = comFriendNum;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDataArray(List dataArray) {
		this.dataArray = dataArray;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setDiff(String diff) {
		this.diff = diff;
	}

	/**
	 * @param grade
	 *            the grade to set
	 */
	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setRenmaiType(String renmaiType) {
		this.renmaiType = renmaiType;
	}

	

	public void setSuccess(int success) {
		this.success = success;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	
	public void setUname(String uname) {
		this.uname = uname;
	}
	

	@Override
	public String toString() {
		return "RenmaiUser [id=" + id + ", uid=" + uid + ", renmaiType="
				+ renmaiType + ", success=" + success + ", message=" + message
				+ ", count=" + count + ", totalPages=" + totalPages
				+ ", totalRows=" + totalRows + ", nowPage=" + nowPage
				+ ", comFriendNum=" + comFriendNum + ", relation=" + relation
				+ ", uname=" + uname + ", company=" + company + ", position="
				+ position + ", location=" + location + ", groupIcon="
				+ groupIcon + ", diff=" + diff + ", bigimg=" + bigimg
				+ ", grade=" + grade + ", des=" + des + ", dataArray="
				+ dataArray + "]";
	}
	
	
}
