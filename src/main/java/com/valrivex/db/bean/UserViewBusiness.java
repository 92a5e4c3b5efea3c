/*
 * Maps one business entry of a user to an ORMLite table. id is the caller-supplied primary key,
 * and uid links the entry to its owner, whose UserView exposes such entries through
 * getDataArrayBusiness. Each field is a plain column moved by one getter and one setter.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class UserViewBusiness {
	/**
	 * Not generated: two entries created with the same id clash on the primary key, so callers
	 * must give each entry a distinct id.
	 */
	@DatabaseField(id = true, columnName = "id")
	private int id;
	@DatabaseField
	private int uid;
	@DatabaseField
	private String type;
	@DatabaseField
	private String typename;
	@DatabaseField
	private String title;
	@DatabaseField
	private String emergency;
	@DatabaseField
	private String ptop;
	@DatabaseField
	private String ctime;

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
}
