/*
 * Holds one advert entry as four strings: an image URL, a module, an object id within that module
 * and a target URL. It has no persistence annotations and no logic beyond getters, setters and
 * toString.
 */
package com.valrivex.db.bean;

/**
 * @title Adv.java
 * @description 广告。
 */
public class Adv {
	
	/**
	 * Leaves every field at its empty-string default rather than null.
	 */
	public Adv() {
		
	}

	/**
	 * Stores the four values as given; a null argument replaces the empty-string default.
	 */
	public Adv(String imgUrl, String module, String module_id, String url) {
		super();
		this.imgUrl = imgUrl;
		this.module = module;
		this.module_id = module_id;
		this.url = url;
	}
	
	// 图片URl
	private String imgUrl = "";
	// 广告模块
	private String module = "";
	// 模块对象ID
	private String module_id = "";
	// 跳转URL
	private String url = "";
	public String getImgUrl() {
		return imgUrl;
	}
	public String getModule() {
		return module;
	}
	public String getModule_id() {
		return module_id;
	}
	public String getUrl() {
		return url;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setModule(String module) {
		this.module = module;
	}
	
	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "Adv [imgUrl=" + imgUrl + ", module=" + module + ", module_id="
				+ module_id + ", url=" + url + "]";
	}
}
