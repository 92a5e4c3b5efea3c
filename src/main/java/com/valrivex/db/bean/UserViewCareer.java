/*
 * Maps one career entry of a user to ORMLite columns, linked to its owner by uid and listed on
 * UserView through its career list. The getters and setters each move a single field.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class UserViewCareer {
	private int CareerId;
	@DatabaseField
	private int uid;
	@DatabaseField
	private String company;
	@DatabaseField
	private String position;
	@DatabaseField
	private String begintime;
	@DatabaseField
	private String endtime;

	public String getBegintime() {
		return begintime;
	}

	public int getCareerId() {
		return CareerId;
	}

	public String getCompany() {
		return company;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getPosition() {
		return position;
	}

	public int getUid() {
		return uid;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public void setCareerId(int careerId) {
		CareerId = careerId;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
