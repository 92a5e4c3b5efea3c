/*
 * Carries one activity record stored by ORMLite under a caller-supplied id, together with paging
 * counters and two in-memory lists. Nearly every column is a String initialised to empty,
 * including counts and flags, so numeric or yes/no use needs parsing by the caller. Two
 * constructors fill overlapping field sets; any field a constructor skips keeps its default, and
 * the paging fields and lists are never written to the database.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class FriendHuoDong {
	
	private int nowPage;
	private int totalPages;
	private int totalRows;
	private int count;
	
	/**
	 * id = true makes this the primary key with no generation: the caller must set a unique value
	 * before creating a row, and ORMLite id lookups match rows by this value.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String address = "";
	@DatabaseField
	private String sTime = "";
	/**
	 * Counts are kept as strings, so the empty default means no value rather than zero;
	 * Integer.parseInt on the default throws NumberFormatException.
	 */
	@DatabaseField
	private String joinCount = "";
	@DatabaseField
	private String attentionCount = "";
	@DatabaseField
	private String eTime = "";
	@DatabaseField
	private String province = "";
	@DatabaseField
	private String city = "";
	@DatabaseField
	private String status = "";
	/**
	 * boolen_fav and boolen_join hold flag text rather than a boolean, so their meaning depends on
	 * the strings the caller stores.
	 */
	@DatabaseField
	private String boolen_fav = "";
	@DatabaseField
	private String boolen_join = "";
	@DatabaseField
	private String status_number = "";
	@DatabaseField
	private String explain = "";
	@DatabaseField
	private String contact = "";
	@DatabaseField
	private String limitCount = "";
	@DatabaseField
	private String uid = "";
	@DatabaseField
	private String uname = "";
	@DatabaseField
	private String isHot = "";
	
	/**
	 * Not persisted; both lists start empty and are replaced wholesale by their setters.
	 */
	private ArrayList jointUsers = new ArrayList();
	private ArrayList pics = new ArrayList();
	
	
	
	public FriendHuoDong() {
	}

	/**
	 * Sets province and city but not explain, contact or limitCount, which stay empty; uid and
	 * uname are set by neither constructor.
	 */
	public FriendHuoDong(int id, String title, String address, String sTime,
			String joinCount, String attentionCount, String eTime,
			String province, String city, String status, String boolen_fav,
			String boolen_join, String status_number, String isHot) {
		this.id = id;
		this.title = title;
		this.address = address;
		this.sTime = sTime;
		this.joinCount = joinCount;
		this.attentionCount = attentionCount;
		this.eTime = eTime;
		this.province = province;
		this.city = city;
		this.status = status;
		this.boolen_fav = boolen_fav;
		this.boolen_join = boolen_join;
		this.status_number = status_number;
		this.isHot = isHot;
	}

	/**
	 * Takes explain, contact and limitCount instead of province and city, which stay empty; the
	 * two constructors differ in arity (14 versus 15 arguments), which is how a call picks one.
	 */
	public FriendHuoDong(int id, String title, String address, String sTime,
			String joinCount, String attentionCount, String eTime,
			String status, String boolen_fav, String boolen_join,
			String status_number, String explain, String contact,
			String limitCount, String isHot) {
		this.id = id;
		this.title = title;
		this.address = address;
		this.sTime = sTime;
		this.joinCount = joinCount;
		this.attentionCount = attentionCount;
		this.eTime = eTime;
		this.status = status;
		this.boolen_fav = boolen_fav;
		this.boolen_join = boolen_join;
		this.status_number = status_number;
		this.explain = explain;
		this.contact = contact;
		this.limitCount = limitCount;
		this.isHot = isHot;
	}

	public String getAddress() {
		return address;
	}
	public String getAttentionCount() {
		return attentionCount;
	}
	public String getBoolen_fav() {
		return boolen_fav;
	}
	public String getBoolen_join() {
		return boolen_join;
	}
	public String getCity() {
		return city;
	}
	public String getContact() {
		return contact;
	}
	public int getCount() {
		return count;
	}
	public String getExplain() {
		return explain;
	}
	public int getId() {
		return id;
	}
	public String getIsHot() {
		return isHot;
	}
	public String getJoinCount() {
		return joinCount;
	}
	/**
	 * Returns the live list, so changes made through it show up in toString and later reads.
	 */
	public ArrayList getJointUsers() {
		return jointUsers;
	}
	public String getLimitCount() {
		return limitCount;
	}
	public int getNowPage() {
		return nowPage;
	}
	public ArrayList getPics() {
		return pics;
	}
	public String getProvince() {
		return province;
	}
	public String getStatus() {
		return status;
	}
	public String getStatus_number() {
		return status_number;
	}
	public String getTitle() {
		return title;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public int getTotalRows() {
		return totalRows;
	}
	public String getUid() {
		return uid;
	}
	public String getUname() {
		return uname;
	}
	public String geteTime() {
		return eTime;
	}
	public String getsTime() {
		return sTime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}
	public void setBoolen_fav(String boolen_fav) {
		this.boolen_fav = boolen_fav;
	}
	public void setBoolen_join(String boolen_join) {
		this.boolen_join = boolen_join;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}
	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}
	/**
	 * Stores the given reference without copying; a null argument makes getJointUsers return null
	 * and toString print null.
	 */
	public void setJointUsers(ArrayList jointUsers) {
		this.jointUsers = jointUsers;
	}
	public void setLimitCount(String limitCount) {
		this.limitCount = limitCount;
	}
	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}
	public void setPics(ArrayList pics) {
		this.pics = pics;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatus_number(String status_number) {
		this.status_number = status_number;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public void seteTime(String eTime) {
		this.eTime = eTime;
	}
	public void setsTime(String sTime) {
		this.sTime = sTime;
	}

	@Override
	public String toString() {
		// Prints the fields and both lists but not the paging counters, under the label HuoDong
		// rather than the class name.
		return "HuoDong [id=" + id + ", title=" + title + ", address="
				+ address + ", sTime=" + sTime + ", joinCount=" + joinCount
				+ ", attentionCount=" + attentionCount + ", eTime=" + eTime
				+ ", province=" + province + ", city=" + city + ", status="
				+ status + ", boolen_fav=" + boolen_fav + ", boolen_join="
				+ boolen_join + ", status_number=" + status_number
				+ ", explain=" + explain + ", contact=" + contact
				+ ", limitCount=" + limitCount + ", uid=" + uid + ", uname="
				+ uname + ", isHot=" + isHot + ", jointUsers=" + jointUsers
				+ ", pics=" + pics + "]";
	}
	
}
