/*
 * Holds a visiting user's uid, name, image, friend flag, two times, company and position as
 * ORMLite columns, with an id the database generates on insert. It also carries two count strings,
 * a type, an iid and a raw visitors list kept only in memory. Collections compare records by uid
 * alone, since equals looks at nothing else and hashCode is constant. The eight-argument
 * constructor sets the visit fields, while the no-argument one leaves every string empty and every
 * int 0.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class Visitor {

	@DatabaseField
	private String totalCount = "";
	@DatabaseField
	private String todayCount = "";
	/**
	 * Not persisted: a Visitor loaded from the table always has an empty visitors list until
	 * setVisitors replaces it.
	 */
	private ArrayList visitors = new ArrayList();

	@DatabaseField
	private int uid = 0;
	/**
	 * The database chooses this key on create and ORMLite copies it back into the object, so id
	 * stays 0 until the row has been inserted.
	 */
	@DatabaseField(generatedId = true)
	private int id = 0;

	@DatabaseField
	private String uname = "";
	@DatabaseField
	private String bigimg = "";
	@DatabaseField
	private String isfriend = "";
	@DatabaseField
	private String ftime = "";
	@DatabaseField
	private String ctime = "";
	@DatabaseField
	private String company = "";
	@DatabaseField
	private String position = "";
	@DatabaseField
	private String type = "";

	@DatabaseField
	private int iid;

	public Visitor() {

	}

	public Visitor(int uid, String uname, String bigimg, String isfriend,
			String ftime, String ctime, String company, String position) {
		super();
		this.uid = uid;
		this.uname = uname;
		this.bigimg = bigimg;
		this.isfriend = isfriend;
		this.ftime = ftime;
		this.ctime = ctime;
		this.company = company;
		this.position = position;
	}

	@Override
	public boolean equals(Object o) {
		// Only uid is compared, so two Visitor rows with different ids or times but the same uid
		// are equal. Non-Visitor arguments and null give false.
		if (!(o instanceof Visitor)) {
			return false;
		}
		Visitor b = (Visitor) o;
		return this.uid == b.uid;
	}

	public String getBigimg() {
		return bigimg;
	}

	public String getCompany() {
		return company;
	}

	public String getCtime() {
		return ctime;
	}

	public String getFtime() {
		return ftime;
	}

	public int getId() {
		return id;
	}

	public int getIid() {
		return iid;
	}

	public String getIsfriend() {
		return isfriend;
	}

	public String getPosition() {
		return position;
	}

	public String getTodayCount() {
		return todayCount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getType() {
		return type;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public ArrayList getVisitors() {
		return visitors;
	}

	/**
	 * Returning 1 for every instance satisfies the rule that equal objects share a hash code under
	 * uid-based equality. Hash-based collections then rely entirely on equals, so a HashSet keeps
	 * at most one Visitor per uid.
	 */
	@Override
	public int hashCode() {
		return 1;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIid(int iid) {
		this.iid = iid;
	}

	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setTodayCount(String todayCount) {
		this.todayCount = todayCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setVisitors(ArrayList visitors) {
		this.visitors = visitors;
	}

	@Override
	public String toString() {
		// Leaves out company, position, type, id and iid; the other columns and the visitors list
		// are printed.
		return "Visitor [totalCount=" + totalCount + ", todayCount="
				+ todayCount + ", visitors=" + visitors + ", uid=" + uid
				+ ", uname=" + uname + ", bigimg=" + bigimg + ", isfriend="
				+ isfriend + ", ftime=" + ftime + ", ctime=" + ctime + "]";
	}

}
