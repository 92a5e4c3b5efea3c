/*
 * ORMLite row for a pinned picture and its title, keyed by id.
 */
package com.valrivex.model.business;

import com.j256.ormlite.field.DatabaseField;

public class BusinessTopPic {
	/**
	 * The caller assigns id, and it starts as an empty string, so unsaved objects with no id set
	 * all share that key.
	 */
	@DatabaseField(id = true)
	private String id = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String ptopimg = "";

	public String getId() {
		return id;
	}

	public String getPtopimg() {
		return ptopimg;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPtopimg(String ptopimg) {
		this.ptopimg = ptopimg;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "BusinessTopPic [id=" + id + ", title=" + title + ", ptopimg="
				+ ptopimg + "]";
	}

}
