package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * Cached JSON reply of one contact card, keyed by the card uid.
 */
public class CardDetail {
	@DatabaseField(id = true)
	private int id;

	@DatabaseField
	private String detail;

	public int getId() {
		return id;
	}

	public String getDetail() {
		return detail;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
