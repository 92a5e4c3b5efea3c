/*
 * Stores one image pair, a small and a big image string tied to a uid, as an ORMLite row with a
 * generated key; both strings default to "" until set.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class ShangJiImage {
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private int uid;

	@DatabaseField
	private String smallImage = "";

	@DatabaseField
	private String BigImage = "";

	public ShangJiImage() {
	}

	public ShangJiImage(int uid, String smallImage, String bigImage) {
		super();
		this.uid = uid;
		this.smallImage = smallImage;
		this.BigImage = bigImage;
	}

	public String getBigImage() {
		return BigImage;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public int getUid() {
		return uid;
	}

	public void setBigImage(String bigImage) {
		// No this. is needed because the field BigImage and the parameter bigImage differ in case.
		BigImage = bigImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "ShangJiImage [uid=" + uid + ", smallImage=" + smallImage
				+ ", BigImage=" + BigImage + "]";
	}

}
