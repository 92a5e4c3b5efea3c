/*
 * Holds one company and position with begin and end times as its own ORMLite row. The row is tied
 * to a user only through the plain uid column, and the database assigns its id.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class LoginUserCareer {

	@DatabaseField
	private String begintime;

	@DatabaseField
	private String company;

	@DatabaseField
	private String endtime;

	/**
	 * Set by the database on insert; no getter or setter exposes it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String position;

	/**
	 * Not a foreign field, so finding a user's rows means querying on this value.
	 */
	@DatabaseField
	private int uid;

	public String getBegintime() {
		return begintime;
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
