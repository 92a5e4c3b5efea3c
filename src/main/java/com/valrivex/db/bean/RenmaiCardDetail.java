/*
 * Holds one detailed card record: four image strings, a success int with a message, name, company,
 * position and industry text, and three int ids, mapped to a table through ORMLite. The annotated
 * fields become columns, with id as the only primary key. The intro and contact lists are plain
 * Java fields that are not stored, so the caller must fill them after a row is loaded. Nothing in
 * the class checks success or links the lists to the ids.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

public class RenmaiCardDetail {
	/**
	 * 图片
	 */
	@DatabaseField
	private String img_obverse;
	/**
	 * 图片
	 */
	@DatabaseField
	private String img_obverse_big;
	/**
	 * 图片
	 */
	@DatabaseField
	private String img_positive;
	/**
	 * 图片
	 */
	@DatabaseField
	private String img_positive_big;
	/**
	 * 成功
	 */
	@DatabaseField
	private int success;
	@DatabaseField
	private String message;
	/**
	 * 简称
	 */
	@DatabaseField
	private String uname;
	/**
	 * 全名
	 */
	@DatabaseField
	private String ename;
	/**
	 * 所在公司
	 */
	@DatabaseField
	private String u_company;
	/**
	 * 工作职位
	 */
	@DatabaseField
	private String u_position;
	@DatabaseField
	private String industry;
	/**
	 * Primary key, with its column named "id". uid and relationId are ordinary columns, so only id
	 * decides which row an object maps to.
	 */
	@DatabaseField(columnName = "id", id = true)
	private int id;
	@DatabaseField
	private int uid;
	@DatabaseField
	private int relationId;

	/**
	 * Raw list that starts empty, as does the contacts list below. The setters store the caller's
	 * instance, and the getters return it unchanged, so edits made through either side are shared.
	 * Because these lists are not annotated, a row read back from the table yields empty lists
	 * again.
	 */
	private List renmaiCardDetailIntros = new ArrayList();

	private List renmaiCardDetailContacts = new ArrayList();

	public String getEname() {
		return ename;
	}

	public int getId() {
		return id;
	}

	public String getImg_obverse() {
		return img_obverse;
	}

	public String getImg_obverse_big() {
		return img_obverse_big;
	}

	public String getImg_positive() {
		return img_positive;
	}

	public String getImg_positive_big() {
		return img_positive_big;
	}

	public String getIndustry() {
		return industry;
	}

	public String getMessage() {
		return message;
	}

	public int getRelationId() {
		return relationId;
	}

	public List getRenmaiCardDetailContacts() {
		return renmaiCardDetailContacts;
	}

	public List getRenmaiCardDetailIntros() {
		return renmaiCardDetailIntros;
	}

	public int getSuccess() {
		return success;
	}

	public String getU_company() {
		return u_company;
	}

	public String getU_position() {
		return u_position;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg_obverse(String img_obverse) {
		this.img_obverse = img_obverse;
	}

	public void setImg_obverse_big(String img_obverse_big) {
		this.img_obverse_big = img_obverse_big;
	}

	public void setImg_positive(String img_positive) {
		this.img_positive = img_positive;
	}

	public void setImg_positive_big(String img_positive_big) {
		this.img_positive_big = img_positive_big;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setRenmaiCardDetailContacts(List renmaiCardDetailContacts) {
		this.renmaiCardDetailContacts = renmaiCardDetailContacts;
	}

	public void setRenmaiCardDetailIntros(List renmaiCardDetailIntros) {
		this.renmaiCardDetailIntros = renmaiCardDetailIntros;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public void setU_company(String u_company) {
		this.u_company = u_company;
	}

	public void setU_position(String u_position) {
		this.u_position = u_position;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

}
