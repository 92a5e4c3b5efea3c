package com.valrivex.utils;

/**
 * The shared logger LogHolder hands out; it only keeps its tag.
 */
public class CommonLog {
	private String tag;

	public void setTag(String tag) {
		this.tag = tag;
	}
}
