/*
 * Holds one business item as an ORMLite row, created mainly by RenmaiUser.paseJSON. That method
 * fills id, uid, type, title, ctime, ptop, typename and emergency from each element of a
 * "business" array. The remaining fields (from, bunisess_count, content, intro, renmaiType) are
 * set only through their setters.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class RenmaiUserBusiness {
	/**
	 * Row key generated by ORMLite, separate from business_id, which holds the id read from JSON.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int business_id;
	@DatabaseField
	private int business_uid;
	@DatabaseField
	private String business_from;
	@DatabaseField
	private String business_type;
	/**
	 * ORMLite derives the column name from the field, so the column is also bunisess_count and any
	 * query by column name must use that spelling.
	 */
	@DatabaseField
	private String bunisess_count;
	@DatabaseField
	private String business_content;
	@DatabaseField
	private String business_title;
	@DatabaseField
	private String business_ctime;
	/**
	 * Receives the JSON "ptop" value in RenmaiUser.paseJSON.
	 */
	@DatabaseField
	private String business_top;
	@DatabaseField
	private String business_typename;

	/**
	 * A column here, but the parsing in RenmaiUser never fills it; only setRenmaiType sets it.
	 */
	@DatabaseField
	private String renmaiType;

	@DatabaseField
	private String business_intro;

	private int business_emergency;
	public String getBunisess_count() {
		return bunisess_count;
	}

	public String getBusiness_content() {
		return business_content;
	}

	public String getBusiness_ctime() {
		return business_ctime;
	}

	public int getBusiness_emergency() {
		return business_emergency;
	}

	public String getBusiness_from() {
		return business_from;
	}

	public int getBusiness_id() {
		return business_id;
	}

	public String getBusiness_intro() {
		return business_intro;
	}

	public String getBusiness_title() {
		return business_title;
	}

	public String getBusiness_top() {
		return business_top;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public String getBusiness_typename() {
		return business_typename;
	}

	public int getBusiness_uid() {
		return business_uid;
	}

	public String getRenmaiType() {
		return renmaiType;
	}

	public void setBunisess_count(String bunisess_count) {
		this.bunisess_count = bunisess_count;
	}

	public void setBusiness_content(String business_content) {
		this.business_content = business_content;
	}

	public void setBusiness_ctime(String business_ctime) {
		this.business_ctime = business_ctime;
	}

	public void setBusiness_emergency(int business_emergency) {
		this.business_emergency = business_emergency;
	}

	public void setBusiness_from(String business_from) {
		this.business_from = business_from;
	}

	public void setBusiness_id(int business_id) {
		this.business_id = business_id;
	}

	public void setBusiness_intro(String business_intro) {
		this.business_intro = business_intro;
	}

	public void setBusiness_title(String business_title) {
		this.business_title = business_title;
	}

	public void setBusiness_top(String business_top) {
		this.business_top = business_top;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public void setBusiness_typename(String business_typename) {
		this.business_typename = business_typename;
	}

	public void setBusiness_uid(int business_uid) {
		this.business_uid = business_uid;
	}

	public void setRenmaiType(String renmaiType) {
		this.renmaiType = renmaiType;
	}

}
