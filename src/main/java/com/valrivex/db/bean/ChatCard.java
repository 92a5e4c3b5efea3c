/*
 * Holds a chat card entry, made up of name, card id, position, company and avatar, for ORMLite
 * storage, with an id that the library generates on insert.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class ChatCard {
	/**
	 * ORMLite fills this in on create; the string fields have no defaults and stay null until they
	 * are set.
	 */
	@DatabaseField (generatedId =true)
	private int id;
	@DatabaseField
private String uname;
	@DatabaseField
private String cardid;
	@DatabaseField
private String position;
	@DatabaseField
private String company;
	@DatabaseField
private String avatar;
public String getAvatar() {
	return avatar;
}
public String getCardid() {
	return cardid;
}
public String getCompany() {
	return company;
}
public int getId() {
	return id;
}
public String getPosition() {
	return position;
}
public String getUname() {
	return uname;
}
public void setAvatar(String avatar) {
	this.avatar = avatar;
}
public void setCardid(String cardid) {
	this.cardid = cardid;
}
public void setCompany(String company) {
	this.company = company;
}
public void setId(int id) {
	this.id = id;
}
public void setPosition(String position) {
	this.position = position;
}
public void setUname(String uname) {
	this.uname = uname;
}
}
