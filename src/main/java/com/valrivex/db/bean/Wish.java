/*
 * Holds a wish record (sender uid and name, image, title, content, type and two times) as an
 * ORMLite-mapped bean. The type string, not notify_id, is the primary key, so the table keeps at
 * most one row per type value. A createOrUpdate with an existing type overwrites that row. The
 * nine-argument constructor sets every column, and the no-argument one, which ORMLite calls when
 * building objects from query results, leaves strings empty and ints 0.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class Wish {

	/**
	 * A plain column, not the key, so several rows may share the same notify_id.
	 */
	@DatabaseField
	private int notify_id;

	@DatabaseField
	private int fromuid;
	@DatabaseField
	private String uname = "";
	@DatabaseField
	private String bigimg = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String content = "";
	/**
	 * Because type is the row key, calling setType on a loaded object makes a later update or
	 * delete target the row with the new type.
	 */
	@DatabaseField(id = true)
	private String type = "";
	@DatabaseField
	private String ftime = "";
	@DatabaseField
	private String ctime = "";

	public Wish() {

	}

	public Wish(int notify_id, int fromuid, String uname, String bigimg,
			String title, String content, String type, String ftime,
			String ctime) {
		super();
		this.notify_id = notify_id;
		this.fromuid = fromuid;
		this.uname = uname;
		this.bigimg = bigimg;
		this.title = title;
		this.content = content;
		this.type = type;
		this.ftime = ftime;
		this.ctime = ctime;
	}

	public String getBigimg() {
		return bigimg;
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

	public int getNotify_id() {
		return notify_id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUname() {
		return uname;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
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

	public void setNotify_id(int notify_id) {
		this.notify_id = notify_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * Prints all nine fields in declaration order, which is all the state this class holds.
	 */
	@Override
	public String toString() {
		return "Wish [notify_id=" + notify_id + ", fromuid=" + fromuid
				+ ", uname=" + uname + ", bigimg=" + bigimg + ", title="
				+ title + ", content=" + content + ", type=" + type
				+ ", ftime=" + ftime + ", ctime=" + ctime + "]";
	}

}
