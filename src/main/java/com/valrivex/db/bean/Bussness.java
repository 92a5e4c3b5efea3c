/*
 * Carries one business record: numeric id and uid, plus text for type, type name, title, ptop,
 * creation time and emergency. Every field is marked for ORMLite, with id as the identifier
 * column, and the text fields start as empty strings rather than null.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * @description 业务类。
 */
public class Bussness {

	public Bussness() {

	}

	/**
	 * Sets every field except ctime, which keeps its empty-string default.
	 */
	public Bussness(int id, int uid, String type, String typename,
			String title, String ptop, String emergency) {
		super();
		this.id = id;
		this.uid = uid;
		this.type = type;
		this.typename = typename;
		this.title = title;
		this.ptop = ptop;
		this.emergency = emergency;
	}

	/**
	 * The id is not generated, so the value set here is the one stored; it is 0 if never set.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private int uid;
	@DatabaseField
	private String type = "";
	@DatabaseField
	private String typename = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String ptop = "";
	@DatabaseField
	private String ctime = "";
	@DatabaseField
	private String emergency = "";

	public String getCtime() {
		return ctime;
	}

	public String getEmergency() {
		return emergency;
	}

	public int getId() {
		return id;
	}

	public String getPtop() {
		return ptop;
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

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setEmergency(String emergency) {
		this.emergency = emergency;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPtop(String ptop) {
		this.ptop = ptop;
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
	/**
	 * The text leaves out ctime, so two records that differ only in creation time print the same.
	 */
	@Override
	public String toString() {
		return "Bussness [id=" + id + ", uid=" + uid + ", type=" + type
				+ ", typename=" + typename + ", title=" + title + ", ptop="
				+ ptop + ", emergency=" + emergency + "]";
	}

}
