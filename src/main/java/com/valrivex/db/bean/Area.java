/*
 * Maps one row of the rm_area table through ORMLite, with area_id as the primary key and the other
 * scalar fields as plain columns. The subAreas list has no @DatabaseField, so ORMLite neither
 * reads nor writes it; it stays null until setSubAreas is called.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 地区、城市实体类。
 * 
 */

@DatabaseTable(tableName = "rm_area")
public class Area {
	public int getArea_id() {
		return area_id;
	}

	public String getEnname() {
		return enname;
	}

	public String getLetter() {
		return letter;
	}

	public int getLevel() {
		return level;
	}

	public int getPid() {
		return pid;
	}

	public List getSubAreas() {
		return subAreas;
	}

	public String getTitle() {
		return title;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setSubAreas(List subAreas) {
		this.subAreas = subAreas;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Names the column explicitly and marks it as the id, so ORMLite uses this value for lookups
	 * and updates by id.
	 */
	@DatabaseField(columnName = "area_id", id = true)
	int area_id;

	@DatabaseField
	String enname;
	@DatabaseField
	String letter;
	@DatabaseField
	String title;
	@DatabaseField
	int pid;
	@DatabaseField
	int level;
	List subAreas;

}
