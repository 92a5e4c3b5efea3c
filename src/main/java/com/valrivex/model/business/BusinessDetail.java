/*
 * Holds one business post as an ORMLite row keyed by id, with poster, company, contact and image
 * fields plus a friend flag. Every String column starts as an empty string, so a newly built
 * object returns no null from those getters until a setter or the ORM stores null. id has no
 * default and stays null until it is set. Only imgs lacks a column annotation, so it is not
 * stored, and a row read back from the database has an empty image list.
 */
package com.valrivex.model.business;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class BusinessDetail {

	/**
	 * Primary key set by the caller, not generated by the database, so saving two objects with the
	 * same id writes to the same row.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String uid = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String type = "";
	@DatabaseField
	private String ptop = "";
	@DatabaseField
	private String emergency = "";
	@DatabaseField
	private String content = "";
	@DatabaseField
	private String ctime = "";
	@DatabaseField
	private String uname = "";
	@DatabaseField
	private String company = "";
	@DatabaseField
	private String location = "";
	@DatabaseField
	private String position = "";
	@DatabaseField
	private String typename = "";
	@DatabaseField
	private String bigimg = "";
	@DatabaseField
	private String tel = "";
	@DatabaseField // 是否是好友标示 这里是0 表示不是好友 是1表示好友
	private int isfriend;
	@DatabaseField
	private String groupIcon = "";
	/**
	 * Raw list that is not persisted. It starts empty, and setImgs replaces the reference without
	 * copying, so this object shares the list the caller passed in.
	 */
	private ArrayList imgs = new ArrayList();

	public String getBigimg() {
		return bigimg;
	}

	public String getCompany() {
		return company;
	}

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public String getEmergency() {
		return emergency;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the live list, so adding to the result changes this object.
	 */
	public ArrayList getImgs() {
		return imgs;
	}

	public int getIsfriend() {
		return isfriend;
	}

	public String getLocation() {
		return location;
	}

	public String getPosition() {
		return position;
	}

	public String getPtop() {
		return ptop;
	}

	public String getTel() {
		return tel;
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

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setEmergency(String emergency) {
		this.emergency = emergency;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgs(ArrayList imgs) {
		this.imgs = imgs;
	}

	public void setIsfriend(int isfriend) {
		this.isfriend = isfriend;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPtop(String ptop) {
		this.ptop = ptop;
	}

	public void setTel(String tel) {
		this.tel = tel;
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
	 * Prints every field, including the image list, whose entries print through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "BusinessDetail [id=" + id + ", uid=" + uid + ", title=" + title
				+ ", type=" + type + ", ptop=" + ptop + ", emergency="
				+ emergency + ", content=" + content + ", ctime=" + ctime
				+ ", uname=" + uname + ", company=" + company + ", location="
				+ location + ", position=" + position + ", typename="
				+ typename + ", bigimg=" + bigimg + ", tel=" + tel
				+ ", isfriend=" + isfriend + ", groupIcon=" + groupIcon
				+ ", imgs=" + imgs + "]";
	}


}
