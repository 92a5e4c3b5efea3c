/*
 * Holds one feed post keyed by weiboId, with author, text, time and source columns persisted by
 * ORMLite. The images, comments and favors collections are not columns: they have no initializer,
 * stay null until set, and are not restored when a row is loaded, so a caller must fill them after
 * reading.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;
import java.util.Vector;

public class FriendsDynamic {
	
	@DatabaseField(id=true)
	int weiboId;
	@DatabaseField
	int uid;
	@DatabaseField
	String uname;
	@DatabaseField
	String content;
	@DatabaseField
	String ctime;
	@DatabaseField
	String bigimage;
	@DatabaseField
	String ftime;
	@DatabaseField
	int fromId;
	@DatabaseField
	String fromMod;
	@DatabaseField
	String fromName;
	/**
	 * day and month are stored as separate ints alongside the ctime and ftime strings; nothing
	 * here derives one from the other.
	 */
	@DatabaseField
	int day;
	@DatabaseField
	int month;
	List images;
	/**
	 * comments is a Vector, whose methods are synchronized, while images and favors are plain List
	 * references.
	 */
	Vector comments;
	List favors;
	
	public String getBigimage() {
		return bigimage;
	}
	public Vector getComments() {
		return comments;
	}
	public String getContent() {
		return content;
	}
	public String getCtime() {
		return ctime;
	}
	public int getDay() {
		return day;
	}
	public List getFavors() {
		return favors;
	}
	public int getFromId() {
		return fromId;
	}
	public String getFromMod() {
		return fromMod;
	}
	public String getFromName() {
		return fromName;
	}
	public String getFtime() {
		return ftime;
	}
	public List getImages() {
		return images;
	}
	public int getMonth() {
		return month;
	}
	public int getUid() {
		return uid;
	}
	public String getUname() {
		return uname;
	}
	public int getWeiboId() {
		return weiboId;
	}
	public void setBigimage(String bigimage) {
		this.bigimage = bigimage;
	}
	public void setComments(Vector comments) {
		this.comments = comments;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public void setFavors(List favors) {
		this.favors = favors;
	}
	public void setFromId(int fromId) {
		this.fromId = fromId;
	}
	public void setFromMod(String fromMod) {
		this.fromMod = fromMod;
	}
	public void setFromName(String fromName) {
		this.fromName = fromName;
	}
	public void setFtime(String ftime) {
		this.ftime = ftime;
	}
	public void setImages(List images) {
		this.images = images;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public void setWeiboId(int weiboId) {
		this.weiboId = weiboId;
	}


}
