/*
 * Maps one education entry of a user (school, year, classes) to ORMLite columns linked by uid, and
 * is listed on UserView through its education list.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class UserViewEdu {
	/**
	 * Not a mapped column, so EduId reads back as 0 after a query.
	 */
	private int EduId;
	@DatabaseField
	private int uid;
	@DatabaseField
	private String school;
	@DatabaseField
	private String year;
	@DatabaseField
	private String classes;

	public String getClasses() {
		return classes;
	}

	public int getEduId() {
		return EduId;
	}

	public String getSchool() {
		return school;
	}

	public int getUid() {
		return uid;
	}

	public String getYear() {
		return year;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public void setEduId(int eduId) {
		EduId = eduId;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
