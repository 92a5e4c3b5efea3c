/*
 * Maps a uid to a photo string as an ORMLite row keyed by the caller-supplied uid.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class Memeber {

	@DatabaseField(id = true)
	private int uid;

	/**
	 * Starts empty rather than null, but the two-argument constructor and setter can store null.
	 */
	@DatabaseField
	private String photo = "";

	public Memeber() {
		super();
	}

	public Memeber(int uid, String photo) {
		super();
		this.uid = uid;
		this.photo = photo;
	}

	public String getPhoto() {
		return photo;
	}

	public int getUid() {
		return uid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "Memeber [uid=" + uid + ", photo=" + photo + "]";
	}

}
