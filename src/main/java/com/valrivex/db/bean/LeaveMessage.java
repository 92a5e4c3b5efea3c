package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * Row of table leavemessage, keyed by the notice id (column notiId).
 */
public class LeaveMessage {
	@DatabaseField(id = true)
	private int notiId;

	@DatabaseField
	private String name;

	@DatabaseField
	private String info;

	@DatabaseField
	private String phone;

	@DatabaseField
	private String ip;

	@DatabaseField
	private String time;

	public int getNotiId() {
		return notiId;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public String getPhone() {
		return phone;
	}

	public String getIp() {
		return ip;
	}

	public String getTime() {
		return time;
	}

	public void setNotiId(int notiId) {
		this.notiId = notiId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
