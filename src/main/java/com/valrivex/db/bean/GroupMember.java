/*
 * Plain holder for one group member, filled by GroupDetail from the JSON keys avatar, level, uid
 * and name; no field carries an ORMLite annotation, so nothing here is stored.
 */
package com.valrivex.db.bean;

public class GroupMember {
	int uid;
	int level;
	String bigImage;
	String uname;
	
	public String getBigImage() {
		return bigImage;
	}
	public int getLevel() {
		return level;
	}
	public int getUid() {
		return uid;
	}
	public String getUname() {
		return uname;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
}
