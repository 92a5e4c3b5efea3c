package com.valrivex.db.bean;

/**
 * One comment of a business or event comment list (not stored).
 */
public class CommonComment {
	private int id;
	private int uid;
	private int toUid;
	private String comment;
	private String ctime;
	private String uavatar;
	private String uname;
	private String time;

	public int getId() {
		return id;
	}

	public int getUid() {
		return uid;
	}

	public String getComment() {
		return comment;
	}

	public String getUavatar() {
		return uavatar;
	}

	public String getUname() {
		return uname;
	}

	public String getTime() {
		return time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setToUid(int toUid) {
		this.toUid = toUid;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setUavatar(String uavatar) {
		this.uavatar = uavatar;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
