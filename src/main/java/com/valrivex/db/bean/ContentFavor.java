package com.valrivex.db.bean;

/**
 * Read-only interface made of getters; implementers decide where each value comes from.
 */
public interface ContentFavor {
	/**
	 * @return the weiboId
	 */
	public int getWeiboId();
	/**
	 * @return the uname
	 */
	public String getUname();
	/**
	 * @return the ctime
	 */
	public String getCtime();
	/**
	 * @return the content
	 */
	public String getContent();
	public String getBigimg();
}
