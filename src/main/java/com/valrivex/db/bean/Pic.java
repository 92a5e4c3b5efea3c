/*
 * Stores a pair of image strings linked to a numeric huoDongid, mapped through ORMLite with the
 * small image string as primary key.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class Pic {

	/**
	 * Primary key, so two Pic objects with the same small image string map to one row.
	 */
	@DatabaseField(id = true)
	private String smallImage = "";

	@DatabaseField
	private String BigImage = "";

	@DatabaseField
	private int huoDongid;

	/**
	 * Despite its name, this is a plain column and not the key.
	 */
	@DatabaseField
	private int id;

	/**
	 * smallimg and bigimg are not annotated, so they live only in memory and are kept apart from
	 * smallImage and BigImage.
	 */
	private String smallimg = "";

	private String bigimg = "";

	public Pic() {
		super();

	}

	/**
	 * Sets only the two stored image strings; huoDongid and id stay 0.
	 */
	public Pic(String smallImage, String bigImage) {
		super();
		this.smallImage = smallImage;
		BigImage = bigImage;

	}

	public String getBigImage() {
		return BigImage;
	}

	public String getBigimg() {
		return bigimg;
	}

	public int getHuoDongid() {
		return huoDongid;
	}

	public int getId() {
		return id;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public String getSmallimg() {
		return smallimg;
	}

	public void setBigImage(String bigImage) {
		BigImage = bigImage;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setHuoDongid(int huoDongid) {
		this.huoDongid = huoDongid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public void setSmallimg(String smallimg) {
		this.smallimg = smallimg;
	}

	@Override
	public String toString() {
		return "Pic [smallImage=" + smallImage + ", BigImage=" + BigImage + "]";
	}

}
