/*
 * Holds one record of title, place, start and end times, counts, location, status flags and poster
 * fields, and maps it to a table through ORMLite annotations. Every annotated String starts as "",
 * so a new object returns no null from those getters unless a constructor or setter passes null
 * in. The two lists and the four paging ints carry no annotation, so they exist only in memory and
 * come back empty or 0 when a row is read from the table. Callers fill the object through one of
 * the two long constructors or through setters; no method derives one field from another.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class MyHuoDong {

	/**
	 * Primary key of the table. It is not generated, so the caller must set it, and saving two
	 * objects with the same id writes to the same row.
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
	 * Counts are kept as text, as are the times, so any arithmetic or comparison on them needs
	 * parsing by the caller first.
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
	 * Raw list that starts empty. setJointUsers stores the caller's list and getJointUsers returns
	 * that same instance, so changes made through either are shared.
	 */
	private ArrayList jointUsers = new ArrayList();

	private ArrayList pics = new ArrayList();

	/**
	 * nowPage, totalPages, totalRows and count are not stored in the table and stay 0 until their
	 * setters run.
	 */
	private int nowPage;

	private int totalPages;

	private int totalRows;

	private int count;

	/**
	 * ORMLite creates objects through this no-argument constructor when reading rows, then sets
	 * the annotated fields.
	 */
	public MyHuoDong() {

		super();
	}

	/**
	 * Sets province and city but not explain, contact or limitCount, which keep "". uid and uname
	 * also stay "".
	 */
	public MyHuoDong(int id, String title, String address, String sTime,
			String joinCount, String attentionCount, String eTime,
			String province, String city, String status, String boolen_fav,
			String boolen_join, String status_number, String isHot) {
		super();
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
	 * Differs from the other constructor by taking explain, contact and limitCount in place of
	 * province and city, which stay "".
	 */
	public MyHuoDong(int id, String title, String address, String sTime,
			String joinCount, String attentionCount, String eTime,
			String status, String boolen_fav, String boolen_join,
			String status_number, String explain, String contact,
			String limitCount, String isHot) {
		super();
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
		// Shows every stored field and both lists, but leaves out the paging ints and count.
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
