package com.valrivex.db.bean;

/**
 * One phone-book entry: isFriend 0 member to follow, 1 already a friend, 3 not a member (invite).
 */
public class MobileInfo {
	private String name;
	private String number;
	private String status;
	private int isFriend;
	private int uid;

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getStatus() {
		return status;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public int getUid() {
		return uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
