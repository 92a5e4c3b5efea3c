package com.valrivex.db.bean;

/**
 * One key/name/value row of a card detail's intro list (not stored).
 */
public class RenmaiCardDetailIntro {
	private String key;
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
