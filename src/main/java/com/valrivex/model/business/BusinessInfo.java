/*
 * Stores a business list entry through ORMLite, with a local key iid generated by the database
 * alongside the id string. equals uses only the id string, so two entries loaded separately with
 * the same id compare equal even when iid or any other field differs. hashCode returns a constant,
 * which stays consistent with that equals rule.
 */
package com.valrivex.model.business;

import com.j256.ormlite.field.DatabaseField;

public class BusinessInfo {

	/**
	 * Unlike the other strings, num starts as null, so callers that read it must handle null.
	 */
	@DatabaseField
	private String num = null;// 数字
	/**
	 * The database fills this on insert; a new object holds 0 until it is saved.
	 */
	@DatabaseField(generatedId = true)
	private int iid;// 自动增长
	@DatabaseField
	private String id = "";// 数据ID
	@DatabaseField
	private String uid = "";// 用户ID
	@DatabaseField
	private String type = "";// 圈子ID
	@DatabaseField
	private String title = "";// 标题
	@DatabaseField
	private String ctime = "";// 添加时间
	@DatabaseField
	private String ftime = "";
	@DatabaseField
	private String ptop = "";// 是否置顶
	@DatabaseField
	private String emergency = "";// 是否加急
	@DatabaseField
	private String uname = "";// 用户昵称
	@DatabaseField
	private String typename = "";// 商圈名字
	@DatabaseField
	private String investment = "";
	@DatabaseField
	private String bigimg = "";// 圈子头像
	@DatabaseField
	private String location = "";
	@DatabaseField
	private String is_valid = "";
	@DatabaseField
	private String doWhat = "";
	@DatabaseField
	private String dateLine = "";
	@DatabaseField
	private String groupIcon = "";

	/**
	 * Compares only id. Any argument that is not a BusinessInfo gives false, and so does null,
	 * because instanceof is false for null. Since id starts as an empty string, two objects whose
	 * id was never set are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BusinessInfo)) {
			return false;
		}
		BusinessInfo b = (BusinessInfo) o;
		return this.id.equals(b.id);
	}

	public String getBigimg() {
		return bigimg;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDateLine() {
		return dateLine;
	}

	public String getDoWhat() {
		return doWhat;
	}

	public String getEmergency() {
		return emergency;
	}

	public String getFtime() {
		return ftime;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public String getId() {
		return id;
	}

	public int getIid() {
		return iid;
	}

	public String getInvestment() {
		return investment;
	}

	public String getIs_valid() {
		return is_valid;
	}

	public String getLocation() {
		return location;
	}

	public String getNum() {
		return num;
	}

	public String getPtop() {
		return ptop;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypename() {
		return typename;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	/**
	 * Every instance hashes to 0, so a HashSet or HashMap puts all entries in one bucket and
	 * relies on equals. For example, two entries with id "5" and iid 1 and 2 count as one key. A
	 * hash built from any field other than id would no longer agree with equals.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDateLine(String dateLine) {
		this.dateLine = dateLine;
	}

	public void setDoWhat(String doWhat) {
		this.doWhat = doWhat;
	}

	public void setEmergency(String emergency) {
		this.emergency = emergency;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIid(int iid) {
		this.iid = iid;
	}

	public void setInvestment(String investment) {
		this.investment = investment;
	}

	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPtop(String ptop) {
		this.ptop = ptop;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * Lists every field, including iid and num, for logging.
	 */
	@Override
	public String toString() {
		return "BusinessInfo [num=" + num + ", iid=" + iid + ", id=" + id
				+ ", uid=" + uid + ", type=" + type + ", title=" + title
				+ ", ctime=" + ctime + ", ftime=" + ftime + ", ptop=" + ptop
				+ ", emergency=" + emergency + ", uname=" + uname
				+ ", typename=" + typename + ", investment=" + investment
				+ ", bigimg=" + bigimg + ", location=" + location
				+ ", is_valid=" + is_valid + ", doWhat=" + doWhat
				+ ", dateLine=" + dateLine + ", groupIcon=" + groupIcon + "]";
	}



}
