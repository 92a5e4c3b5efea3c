/*
 * Maps one group row through ORMLite, keyed by group_id, with an int group_num and a title.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class RenmaiCardGroup {
	/**
	 * Primary key. Two groups that share a group_id address the same row.
	 */
	@DatabaseField(columnName = "group_id", id = true)
	private int group_id;

	@DatabaseField
	private int group_num;

	@DatabaseField
	private String title;

	public int getGroup_id() {
		return group_id;
	}
	public int getGroup_num() {
		return group_num;
	}
	public String getTitle() {
		return title;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}
	public void setGroup_num(int group_num) {
		this.group_num = group_num;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
