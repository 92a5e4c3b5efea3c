/*
 * Maps one picture to a post: picurl is the primary key, so each URL can be stored once, with
 * weiboId and appIma as plain columns.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class FriendsInfoImage {
	
	@DatabaseField(id=true)
	String picurl;
	@DatabaseField
	int weiboId;
	@DatabaseField
	String appIma;
	public String getAppIma() {
		return appIma;
	}
	public String getPicurl() {
		return picurl;
	}
	public int getWeiboId() {
		return weiboId;
	}
	public void setAppIma(String appIma) {
		this.appIma = appIma;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setWeiboId(int weiboId) {
		this.weiboId = weiboId;
	}

}
