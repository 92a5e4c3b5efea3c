/*
 * Holds a visiting user's uid, name, image, friend flag, two times, company and position as
 * ORMLite columns, with a row key that the database generates. It also carries two count strings,
 * a type, an iid and an in-memory visitors list. Identity in collections rests on uid alone:
 * equals compares only uid and hashCode is constant. Lists and sets therefore treat two records
 * from the same user as equal, whatever their id or times. The eight-argument constructor fills
 * the visit fields and leaves counts, type and iid at their defaults.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class VisitOthor {

	@DatabaseField
	private String totalCount = "";
	@DatabaseField
	private String todayCount = "";
	private ArrayList visitors = new ArrayList();

	@DatabaseField
	private int uid = 0;
	/**
	 * generatedId lets the database assign id when the row is created. ORMLite then writes the
	 * assigned value back into this field, replacing the initial 0.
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

	public VisitOthor() {

	}

	/**
	 * Only Object's constructor runs through super(), so the field initialisers still give
	 * totalCount, todayCount and type empty strings and iid 0.
	 */
	public VisitOthor(int uid, String uname, String bigimg, String isfriend,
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
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check.
		if (!(o instanceof VisitOthor)) {
			return false;
		}
		VisitOthor b = (VisitOthor) o;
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
	 * A constant hash keeps hashCode consistent with the uid-only equals, because records with the
	 * same uid always hash alike. Every instance lands in one bucket, so HashSet or HashMap
	 * lookups fall through to equals; for example, adding two records with uid 7 keeps one entry.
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
		// Includes the counts, visitors, uid, name, image, friend flag and both times; company,
		// position, type, id and iid are left out.
		return "Visitor [totalCount=" + totalCount + ", todayCount="
				+ todayCount + ", visitors=" + visitors + ", uid=" + uid
				+ ", uname=" + uname + ", bigimg=" + bigimg + ", isfriend="
				+ isfriend + ", ftime=" + ftime + ", ctime=" + ctime + "]";
	}

}
