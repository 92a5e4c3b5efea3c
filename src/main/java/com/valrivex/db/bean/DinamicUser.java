/*
 * Holds one dynamic-feed entry about a user as an ORMLite row, with a database-generated key and
 * mostly string columns that start empty rather than null. Fields without @DatabaseField (iid,
 * infos, images) live only in memory and are not restored when a row is read back. Identity in
 * collections follows uid, not the row key, through equals and hashCode.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

public class DinamicUser {

	/**
	 * generatedId means the database assigns this key on insert and ORMLite writes the assigned
	 * value back into the field.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private int uid;
	@DatabaseField
	private String company = "";
	@DatabaseField
	private String position = "";
	@DatabaseField
	private String bigimg = "";
	@DatabaseField
	private String uname = "";
	@DatabaseField
	private String content = "";
	@DatabaseField
	private String ftime = "";
	@DatabaseField
	private String type = "";
	@DatabaseField
	private String typename = "";
	@DatabaseField
	private String ctime = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String location = "";
	
	private int iid;
	/**
	 * Raw lists with no element type, so callers must cast what they read; both start empty, so
	 * their getters return null only after a setter has passed null.
	 */
	private ArrayList infos = new ArrayList();
	private ArrayList images = new ArrayList();
	
	@DatabaseField
	private int notify_id;
	@DatabaseField
	private int fromuid;

	public DinamicUser() {
		
	}

	/**
	 * Fills the notification-style fields only; uid, id, type, title and the other columns keep
	 * their defaults, so equals treats every object built here as uid 0 until setUid is called.
	 */
	public DinamicUser(int notify_id, int fromuid, String company,
			String position, String bigimg, String uname, String content,
			String ftime) {
		this.notify_id = notify_id;
		this.fromuid = fromuid;
		this.company = company;
		this.position = position;
		this.bigimg = bigimg;
		this.uname = uname;
		this.content = content;
		this.ftime = ftime;

	}
	
	/**
	 * Equality is by uid alone. Null or any other type is not equal.
	 */
	@Override
	public boolean equals(Object dinamicUser) {
		if (!(dinamicUser instanceof DinamicUser)) {
			return false;
		}
		DinamicUser dinamicUser$ = (DinamicUser) dinamicUser;
		return uid == dinamicUser$.uid;
	}

	/**
	 * A constant hash stays consistent with the uid-based equals: any two equal objects always
	 * share a hash, and hash-based collections then tell members apart by equals alone.
	 */
	@Override
	public int hashCode() {
		return 1;
	}
	
	public String getBigimg() {
		return bigimg;
	}

	public String getCompany() {
		return company;
	}

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public int getFromuid() {
		return fromuid;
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

	/**
	 * Returns the stored list itself, so adding to it changes this object's images.
	 */
	public ArrayList getImages() {
		return images;
	}

	public ArrayList getInfos() {
		return infos;
	}

	public String getLocation() {
		return location;
	}

	public int getNotify_id() {
		return notify_id;
	}

	public String getPosition() {
		return position;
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

	public String getUname() {
		return uname;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setFromuid(int fromuid) {
		this.fromuid = fromuid;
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

	public void setImages(ArrayList images) {
		this.images = images;
	}

	public void setInfos(ArrayList infos) {
		this.infos = infos;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNotify_id(int notify_id) {
		this.notify_id = notify_id;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public void setUname(String uname) {
		this.uname = uname;
	}

	@Override
	public String toString() {
		// Leaves out id, uid, iid and location, so two objects that differ only in those fields
		// print the same text.
		return "DinamicUser [notify_id=" + notify_id + ", fromuid=" + fromuid
				+ ", company=" + company + ", position=" + position
				+ ", bigimg=" + bigimg + ", uname=" + uname + ", content="
				+ content + ", ftime=" + ftime + ", type=" + type
				+ ", typename=" + typename + ", ctime=" + ctime + ", title="
				+ title + ", infos=" + infos + ", images=" + images + "]";
	}

}
