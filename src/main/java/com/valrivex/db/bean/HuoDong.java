/*
 * Holds one activity record with its paging counters and attached lists. Fields marked
 * @DatabaseField are the stored columns; count, totalPages, totalRows, nowPage, doevent and the
 * three lists live in memory only. Most text fields start as the empty string, so a
 * default-constructed object returns "" rather than null from them, while ctime starts as null.
 * Equality is decided by id alone, and hashCode is a constant so it always agrees with that.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class HuoDong {
	/**
	 * rid is the generated key, so id is a plain column and several rows may carry the same id;
	 * equals treats such rows as equal.
	 */
	@DatabaseField(generatedId = true)
	private int rid;
	
	/**
	 * Paging counters with no column; they stay 0 on objects loaded from the database.
	 */
	private int count;
	private int totalPages;
	private int totalRows;
	private int nowPage;
	
	@DatabaseField
	private int id;
	/**
	 * The only text field without a "" default and not set by either constructor, so it is null
	 * until setCtime or a load fills it.
	 */
	@DatabaseField
	private String ctime;
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String address = "";
	@DatabaseField
	private String sTime = "";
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
	 * Both flags are held as text; the class never reads or converts them.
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
	@DatabaseField
	private String type = "";

	private String doevent = "";
	/**
	 * Start empty so the getters return a list when no setter was called; the setters replace the
	 * list object, so a null passed in is returned as null.
	 */
	private ArrayList jointUsers = new ArrayList();
	private ArrayList pics = new ArrayList();
	private ArrayList memebers = new ArrayList();

	public String getIsHot() {
		return isHot;
	}

	/**
	 * No-argument form that ORMLite uses to build objects from query rows; every field keeps its
	 * initializer.
	 */
	public HuoDong() {
	}


	/**
	 * Sets province and city but not explain, contact or limitCount, which keep "". A null
	 * argument replaces the "" default with null.
	 */
	public HuoDong(int id, String title, String address, String sTime,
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
	 * Differs from the constructor above by taking explain, contact and limitCount in place of
	 * province and city, which stay "". Neither constructor sets ctime, uid, uname, type or
	 * doevent.
	 */
	public HuoDong(int id, String title, String address, String sTime,
			String joinCount, String attentionCount, String eTime,
			String status, String boolen_fav, String boolen_join,
			String status_number, String explain, String contact, String limitCount,
			String isHot) {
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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public int getNowPage() {
		return nowPage;
	}

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus_number() {
		return status_number;
	}

	public void setStatus_number(String status_number) {
		this.status_number = status_number;
	}

	public String getBoolen_fav() {
		return boolen_fav;
	}

	public void setBoolen_fav(String boolen_fav) {
		this.boolen_fav = boolen_fav;
	}

	public String getBoolen_join() {
		return boolen_join;
	}

	public void setBoolen_join(String boolen_join) {
		this.boolen_join = boolen_join;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getLimitCount() {
		return limitCount;
	}

	public void setLimitCount(String limitCount) {
		this.limitCount = limitCount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public int getId() {
		return id;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}

	public String getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public void setsTime(String sTime) {
		this.sTime = sTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public String getDoevent() {
		return doevent;
	}

	public void setDoevent(String doevent) {
		this.doevent = doevent;
	}

	public ArrayList getJointUsers() {
		return jointUsers;
	}

	public void setJointUsers(ArrayList jointUsers) {
		this.jointUsers = jointUsers;
	}

	public ArrayList getPics() {
		return pics;
	}

	public void setPics(ArrayList pics) {
		this.pics = pics;
	}

	public ArrayList getMemebers() {
		return memebers;
	}

	public void setMemebers(ArrayList memebers) {
		this.memebers = memebers;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getsTime() {
		return sTime;
	}

	public String geteTime() {
		return eTime;
	}
	
	
	@Override
	public boolean equals(Object o) {
		
		// Also rejects null, since null is not an instance of HuoDong.
		if(!(o instanceof HuoDong)){
			return false;
		}
		HuoDong huodong = (HuoDong)o;
		// Only id is compared: two objects with different titles but id 7 are equal, so a list's
		// contains or remove matches by id.
		if(id == huodong.id){
			
			return true;
		}else{
			return false;
		}
		
	}
	
	@Override
	public int hashCode() {
		
		// Every instance hashes to 1, which stays consistent with equals for any id; hash sets and
		// maps still work but keep all entries in one bucket, so lookups tend toward a linear
		// scan.
		return 1;
	}

	@Override
	public String toString() {
		// Lists every field, stored or not; the lists print through their own toString, so the
		// output grows with their contents.
		return "HuoDong [count=" + count + ", totalPages=" + totalPages
				+ ", totalRows=" + totalRows + ", nowPage=" + nowPage + ", id="
				+ id + ", ctime=" + ctime + ", title=" + title + ", address="
				+ address + ", sTime=" + sTime + ", joinCount=" + joinCount
				+ ", attentionCount=" + attentionCount + ", eTime=" + eTime
				+ ", province=" + province + ", city=" + city + ", status="
				+ status + ", boolen_fav=" + boolen_fav + ", boolen_join="
				+ boolen_join + ", status_number=" + status_number
				+ ", explain=" + explain + ", contact=" + contact
				+ ", limitCount=" + limitCount + ", uid=" + uid + ", uname="
				+ uname + ", isHot=" + isHot + ", type=" + type + ", rid="
				+ rid + ", doevent=" + doevent + ", jointUsers=" + jointUsers
				+ ", pics=" + pics + ", memebers=" + memebers + "]";
	}
	
	
}
