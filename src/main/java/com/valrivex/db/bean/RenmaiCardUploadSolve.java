/*
 * Holds one result's fields as plain Java values: several int ids, an int isfriend flag, the
 * strings do_ and mes, and card details such as uname, company, position and images. No field
 * carries an ORMLite annotation, so unlike the other beans in this package it is never mapped to a
 * table. It is filled and read only through its getters and setters.
 */
package com.valrivex.db.bean;

/**
 * 推送名片处理结果
 */
public class RenmaiCardUploadSolve {

	/**
	 * notify_id, card_id, uid and relation_id are separate ints. The class never checks them
	 * against each other.
	 */
	private int notify_id;
	private int card_id;

	private int uid;

	private int isfriend;

	/**
	 * "do" is a reserved word in Java, so the field cannot take that bare name; getDo_ and setDo_
	 * keep the underscore too.
	 */
	private String do_;
	private String mes;

	private int relation_id;
	private String uname;

	private String company;

	private String position;

	private String groupIcon;

	private String bigimg;

	public String getBigimg() {
		return bigimg;
	}

	public int getCard_id() {
		return card_id;
	}

	public String getCompany() {
		return company;
	}

	public String getDo_() {
		return do_;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public int getIsfriend() {
		return isfriend;
	}

	public String getMes() {
		return mes;
	}

	public int getNotify_id() {
		return notify_id;
	}

	public String getPosition() {
		return position;
	}

	public int getRelation_id() {
		return relation_id;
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

	public void setCard_id(int card_id) {
		this.card_id = card_id;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDo_(String do_) {
		this.do_ = do_;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setIsfriend(int isfriend) {
		this.isfriend = isfriend;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public void setNotify_id(int notify_id) {
		this.notify_id = notify_id;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRelation_id(int relation_id) {
		this.relation_id = relation_id;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
