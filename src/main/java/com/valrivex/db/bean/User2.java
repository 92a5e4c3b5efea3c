/*
 * Plain value object, with no ORMLite annotations, that joins a user's profile (uid, uname,
 * company, bigimg, position, signature, diff, groupIcon) with one item's details (id, b_uid, type,
 * title, intro, content, from, ctime, top, count, typename). The short constructor fills only the
 * profile part. The long one fills both parts except typename, which only setTypename sets.
 */
package com.valrivex.db.bean;

public class User2 {
	private int uid = 0;
	private String uname = "";
	private String company = "";
	private String bigimg = "";
	private String position = "";
	private String signature = "";

	private String diff = "";
	private String groupIcon = "";

	/**
	 * Unlike the other strings, id has no initializer, so it is null until a constructor or setId
	 * assigns it.
	 */
	private String id;
	/**
	 * b_uid is a String while uid is an int, so comparing the two needs a conversion.
	 */
	private String b_uid = "";
	private String type = "";
	private String title = "";
	private String intro = "";
	private String content = "";
	private String from = "";
	private String ctime = "";
	private String top = "";
	/**
	 * count is held as a String here, not a number.
	 */
	private String count = "";
	private String typename = "";

	/**
	 * Leaves every field at its initializer: uid 0, id null and each other string empty.
	 */
	public User2() {
		super();
	}

	/**
	 * Assigns all eighteen arguments directly; passing null for a string replaces its "" default
	 * with null. typename is not a parameter and stays "".
	 */
	public User2(int uid, String uname, String company, String bigimg,
			String position, String signature, String diff, String groupIcon,
			String id, String b_uid,String type, String title,
			String intro, String content, String from, String ctime,
			String top, String count) {
		super();
		this.uid = uid;
		this.uname = uname;
		this.company = company;
		this.bigimg = bigimg;
		this.position = position;
		this.signature = signature;
		this.diff = diff;
		this.groupIcon = groupIcon;
		this.id = id;
		this.b_uid = b_uid;
		this.type = type;
		this.title = title;
		this.intro = intro;
		this.content = content;
		this.from = from;
		this.ctime = ctime;
		this.top = top;
		this.count = count;
	}
	/**
	 * Fills the eight profile fields; id stays null and the other item fields keep their ""
	 * defaults.
	 */
	public User2(int uid, String uname, String company, String bigimg,
			String position, String signature,String diff,String groupIcon) {
		super();
		this.uid = uid;
		this.uname = uname;
		this.company = company;
		this.bigimg = bigimg;
		this.position = position;
		this.signature = signature;
		this.diff = diff;
		this.groupIcon = groupIcon;
	}

	public String getB_uid() {
		return b_uid;
	}

	public String getBigimg() {
		return bigimg;
	}

	public String getCompany() {
		return company;
	}

	public String getContent() {
		return content;
	}

	public String getCount() {
		return count;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDiff() {
		return diff;
	}

	public String getFrom() {
		return from;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public String getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public String getPosition() {
		return position;
	}

	public String getSignature() {
		return signature;
	}

	public String getTitle() {
		return title;
	}

	public String getTop() {
		return top;
	}

	public String getType() {
		return type;
	}

	public String getTypename() {
		return typename;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public void setB_uid(String b_uid) {
		this.b_uid = b_uid;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDiff(String diff) {
		this.diff = diff;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	@Override
	public String toString() {
		// typename is the only field left out of this string.
		return "User2 [uid=" + uid + ", uname=" + uname + ", company="
				+ company + ", bigimg=" + bigimg + ", position=" + position
				+ ", signature=" + signature + ", diff=" + diff + ", groupIcon=" + groupIcon + ", id=" + id + ", b_uid="
				+ b_uid + ", type=" + type + ", title=" + title + ", intro="
				+ intro + ", content=" + content + ", from=" + from
				+ ", ctime=" + ctime + ", top=" + top + ", count=" + count
				+ "]";
	}

}
