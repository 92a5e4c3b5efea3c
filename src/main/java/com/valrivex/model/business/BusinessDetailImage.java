/*
 * ORMLite row that pairs a small picture with a large picture.
 */
package com.valrivex.model.business;

import com.j256.ormlite.field.DatabaseField;

public class BusinessDetailImage {

	@DatabaseField
	private String id = "";
	/**
	 * The small picture, not id, is the primary key, so two images that share a small picture
	 * collapse into one row.
	 */
	@DatabaseField(id = true)
	private String smallpic = "";
	@DatabaseField
	private String bigpic = "";

	public String getBigpic() {
		return bigpic;
	}

	public String getId() {
		return id;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public void setBigpic(String bigpic) {
		this.bigpic = bigpic;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSmallpic(String smallpic) {
		this.smallpic = smallpic;
	}

	@Override
	public String toString() {
		return "BusinessDetailImage [smallpic=" + smallpic + ", bigpic="
				+ bigpic + "]";
	}

}
