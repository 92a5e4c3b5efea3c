/*
 * Holds one school, class and year record as an ORMLite row with a database-generated id, linked
 * to a user only by an equal uid value.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class LoginUserEdu {

	@DatabaseField
	private String classes;

	/**
	 * Set on insert; there is no accessor for it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String school;

	@DatabaseField
	private int uid;

	@DatabaseField
	private String year;

	public String getClasses() {
		return classes;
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
