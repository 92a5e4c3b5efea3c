/*
 * Holds one item as an ORMLite row, with profile fields, content, times and an in-memory image
 * list. Every string column starts as an empty string and uid as 0. Fields not passed to the
 * constructor or a setter therefore read "" rather than null. Identity in collections is by uid
 * alone: equals compares uid, and hashCode returns a constant.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class ShangJi {
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private int uid = 0;
	@DatabaseField
	private String uname = "";
	@DatabaseField
	private String company = "";
	@DatabaseField
	private String position = "";
	@DatabaseField
	private String bigimg = "";
	@DatabaseField
	private String type = "";
	@DatabaseField
	private String typename = "";
	@DatabaseField
	private String content = "";
	@DatabaseField
	private String business_id = "";
	@DatabaseField
	private String ftime = "";
	@DatabaseField
	private String ctime = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String location = "";
	
	/**
	 * An ordinary column, separate from the generated id; the eight-argument constructor sets it.
	 */
	@DatabaseField
	private int notify_id;

	private ArrayList images = new ArrayList();

	public ShangJi() {
	}

	/**
	 * Sets eight fields; type, typename, business_id, ctime, title and location keep their ""
	 * defaults. Passing null for a string argument stores null over the default.
	 */
	public ShangJi(int notify_id, int uid, String company, String position,
			String bigimg, String uname, String content, String ftime) {
		super();
		this.notify_id = notify_id;
		this.uid = uid;
		this.company = company;
		this.position = position;
		this.bigimg = bigimg;
		this.uname = uname;
		this.content = content;
		this.ftime = ftime;
	}

	/**
	 * Two items are equal when their uid matches, whatever their other fields hold. List
	 * contains/remove and hashed sets therefore treat every item from one uid as the same item.
	 * Null or any other type is not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ShangJi)) {
			return false;
		}
		ShangJi m = (ShangJi) o;
		if (uid == m.uid) {
			return true;
		} else {
			return false;
		}

	}

	public String getBigimg() {
		return bigimg;
	}

	public String getBusiness_id() {
		return business_id;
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

	public String getFtime() {
		return ftime;
	}

	

	public ArrayList getImages() {
		return images;
	}

	public String getLocation() {
		return location;
	}

	public int getNotify_id() {
		return notify_id;
	}

	public String getPosition() {
		return position;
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

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	/**
	 * A constant hash stays consistent with uid-based equals, since equal items always share it.
	 * Every item lands in one bucket, so a HashSet of n items checks a new item against each of
	 * the n through equals.
	 */
	@Override
	public int hashCode() {

		return 1;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setBusiness_id(String business_id) {
		this.business_id = business_id;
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

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	

	public void setImages(ArrayList images) {
		this.images = images;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNotify_id(int notify_id) {
		this.notify_id = notify_id;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * Prints uid under the label fromuid; the generated id is not included.
	 */
	@Override
	public String toString() {
		return "ShangJi [notify_id=" + notify_id + ", fromuid=" + uid
				+ ", company=" + company + ", position=" + position
				+ ", bigimg=" + bigimg + ", uname=" + uname + ", content="
				+ content + ", ftime=" + ftime + ", type=" + type
				+ ", typename=" + typename + ", ctime=" + ctime + ", title="
				+ title + ", location=" + location + ", datatype="
				+ ", business_id=" + business_id
				+ ", images=" + images + "]";
	}

}
