/*
 * Maps one row of rm_group_model through ORMLite with a getter and setter per field. The row key
 * is iid, generated by the database, while id is an ordinary column, so nothing here stops two
 * rows from sharing an id.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="rm_group_model")
public class GroupModel {
	
	/**
	 * Assigned by the database on insert; until then it reads 0.
	 */
	@DatabaseField(generatedId = true)
	int iid;
	@DatabaseField
	int id;
	@DatabaseField
	String name;
	@DatabaseField
	String image_small;
	@DatabaseField
	String image_big;
	@DatabaseField
	int type;
	@DatabaseField
	String uname;
	/**
	 * Not annotated, so it lives in memory only and is null on objects built from query rows.
	 */
	String doStr;
	@DatabaseField
	int membercount;
	@DatabaseField
	int threadcount;
	
	public String getDoStr() {
		return doStr;
	}
	public int getId() {
		return id;
	}
	public int getIid() {
		return iid;
	}
	public String getImage_big() {
		return image_big;
	}
	public String getImage_small() {
		return image_small;
	}
	public int getMembercount() {
		return membercount;
	}
	public String getName() {
		return name;
	}
	public int getThreadcount() {
		return threadcount;
	}
	public int getType() {
		return type;
	}
	public String getUname() {
		return uname;
	}
	public void setDoStr(String doStr) {
		this.doStr = doStr;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIid(int iid) {
		this.iid = iid;
	}
	public void setImage_big(String image_big) {
		this.image_big = image_big;
	}
	public void setImage_small(String image_small) {
		this.image_small = image_small;
	}
	public void setMembercount(int membercount) {
		this.membercount = membercount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setThreadcount(int threadcount) {
		this.threadcount = threadcount;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	
}
