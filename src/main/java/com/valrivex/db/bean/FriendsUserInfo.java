/*
 * Stores a user's display data under uid as the caller-supplied primary key, with name, image and
 * background as string columns that are null until set.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class FriendsUserInfo {
	
	@DatabaseField(id=true)
	int uid;
	@DatabaseField
	String uname;
	@DatabaseField
	String bigImage;
	@DatabaseField
	String weiboBg;
	public String getBigImage() {
		return bigImage;
	}
	public int getUid() {
		return uid;
	}
	public String getUname() {
		return uname;
	}
	public String getWeiboBg() {
		return weiboBg;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public void setWeiboBg(String weiboBg) {
		this.weiboBg = weiboBg;
	}

}
