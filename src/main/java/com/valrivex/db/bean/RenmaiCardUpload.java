/*
 * Stores one result with two thumbnail strings, a success int, two message strings and an upload
 * type, mapped to a table by ORMLite with id as primary key.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 上传个人名片,更新个人名片 result
 */
public class RenmaiCardUpload {

	@DatabaseField
	private String big_thumb;
	@DatabaseField
	private int success;
	/**
	 * mes and message are separate columns. Neither fills the other, so each is set and read
	 * through its own accessors.
	 */
	@DatabaseField
	private String mes;

	@DatabaseField
	private String mobile_thumb;

	@DatabaseField
	private String message;
	@DatabaseField(columnName = "id", id = true)
	private int id;

	/**
	 * The column declares a default of "0", which matches the 0 the int field already holds, so a
	 * new object reads 0 either way.
	 */
	@DatabaseField(defaultValue = "0")
	private int uploadType;

	public String getBig_thumb() {
		return big_thumb;
	}

	public int getId() {
		return id;
	}

	public String getMes() {
		return mes;
	}

	public String getMessage() {
		return message;
	}

	public String getMobile_thumb() {
		return mobile_thumb;
	}

	public int getSuccess() {
		return success;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setBig_thumb(String big_thumb) {
		this.big_thumb = big_thumb;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMobile_thumb(String mobile_thumb) {
		this.mobile_thumb = mobile_thumb;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

}
