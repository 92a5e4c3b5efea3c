/*
 * Holds a tag name and a list of hot keys along with a success value and a message, all kept as
 * strings except the list.
 */
package com.valrivex.model.hotkey;

import java.util.List;

public class BusinessHotKey {

	private String success = "";
	private String message = "";
	private String tagName = "";
	/**
	 * Starts as null, unlike the string fields, so getHotKeys returns null until setHotKeys is
	 * called.
	 */
	private List hotKeys = null;
	public String getTagName() {
		return tagName;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public void setHotKeys(List hotKeys) {
		this.hotKeys = hotKeys;
	}
	public List getHotKeys() {
		return hotKeys;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	@Override
	public String toString() {
		return "BusinessHotKey [success=" + success + ", message=" + message + ", tagName=" + tagName
				+ ", hotKeys=" + hotKeys + "]";
	}
	
	
}
