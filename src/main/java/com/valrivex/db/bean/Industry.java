/*
 * ORMLite mapping for rm_industry: id is the primary key set on the object rather than generated,
 * and upid and name are plain columns.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName="rm_industry")
public class Industry {
	@DatabaseField(id = true)
	int id;
	@DatabaseField
	int upid;
	@DatabaseField
	String name;
	/**
	 * Not stored; stays null until setSub, and the raw List fixes no element type.
	 */
	List sub;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List getSub() {
		return sub;
	}

	public int getUpid() {
		return upid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSub(List sub) {
		this.sub = sub;
	}

	public void setUpid(int upid) {
		this.upid = upid;
	}

}
