/*
 * Holds one user's profile as an ORMLite-mapped bean. Each @DatabaseField member becomes a column,
 * with uid as the caller-assigned primary key, while the unannotated members live only in memory.
 * Values enter through the setters and leave through the matching getters, and no method touches
 * more than its own field. Four lists hold sub-records: typed views for UserViewBusiness,
 * UserViewCareer and UserViewEdu entries, plus one untyped list. Each list starts empty, so its
 * getter returns null only after a setter has stored null.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

public class UserView {

	@DatabaseField
	private String address;
	@DatabaseField
	private String bigimg;
	@DatabaseField
	private String birthday;
	@DatabaseField
	private String city;
	@DatabaseField
	private String company;
	@DatabaseField
	private String ctime;
	@DatabaseField
	private String district;
	@DatabaseField
	private String edittime;
	@DatabaseField
	private String email;
	@DatabaseField
	private String identity;

	@DatabaseField
	private String industry;
	@DatabaseField
	private String industry_f;
	@DatabaseField
	private String industry_t;
	@DatabaseField
	private String interest;
	@DatabaseField
	private String intro;

	@DatabaseField
	private String isfriend;
	@DatabaseField
	private String location;
	@DatabaseField
	private String message;
	@DatabaseField
	private String mobile;
	@DatabaseField
	private String groupIcon;

	@DatabaseField
	private String province;
	@DatabaseField
	private String qq;

	@DatabaseField
	private String renmai_number;

	@DatabaseField
	private String position;
	@DatabaseField
	private int relationId;

	@DatabaseField
	private String signs;

	@DatabaseField
	private int success;
	@DatabaseField
	private String telphone;

	@DatabaseField
	private String uname;
	/**
	 * id = true makes uid the primary key that ORMLite uses for queryForId, update and delete. The
	 * key is not generated, so it has to be set before the row is created; otherwise each new row
	 * is written with key 0 and clashes with any earlier row that has that key.
	 */
	@DatabaseField(id = true, columnName = "uid")
	private int uid;
	@DatabaseField
	private String sex;
	@DatabaseField
	private String score;
	private String renmai_remark;
	private String img_obverse;
	private String img_positive;
	private int isTelephoneCheck;
	private int isEmailCheck;
	/**
	 * The lists are raw and start empty rather than null. The setters replace the list object
	 * itself, so a list passed in is shared with the caller, not copied, and later changes on
	 * either side are seen by both.
	 */
	List dataArray = new ArrayList();
	List dataArrayEdu = new ArrayList();
	List dataArrayCareer = new ArrayList();
	List dataArrayBusiness = new ArrayList();

	public String getAddress() {
		return address;
	}

	public String getBigimg() {
		return bigimg;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public String getCompany() {
		return company;
	}

	public String getCtime() {
		return ctime;
	}

	/**
	 * The untyped list has no element type at all, so callers must cast each element themselves.
	 */
	public List getDataArray() {
		return dataArray;
	}

	/**
	 * The raw field is returned as a typed list through an unchecked conversion, and nothing
	 * checks the elements. An element of another type therefore fails with ClassCastException only
	 * when a caller reads it. The career and education getters below behave the same way.
	 */
	public List<UserViewBusiness> getDataArrayBusiness() {
		return dataArrayBusiness;
	}

	public List<UserViewCareer> getDataArrayCareer() {
		return dataArrayCareer;
	}

	public List<UserViewEdu> getDataArrayEdu() {
		return dataArrayEdu;
	}

	public String getDistrict() {
		return district;
	}

	public String getEdittime() {
		return edittime;
	}

	public String getEmail() {
		return email;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public String getIdentity() {
		return identity;
	}

	public String getImg_obverse() {
		return img_obverse;
	}

	public String getImg_positive() {
		return img_positive;
	}

	public String getIndustry() {
		return industry;
	}

	public String getIndustry_f() {
		return industry_f;
	}

	public String getIndustry_t() {
		return industry_t;
	}

	public String getInterest() {
		return interest;
	}

	public String getIntro() {
		return intro;
	}

	public int getIsEmailCheck() {
		return isEmailCheck;
	}

	public int getIsTelephoneCheck() {
		return isTelephoneCheck;
	}

	public String getIsfriend() {
		return isfriend;
	}

	public String getLocation() {
		return location;
	}

	public String getMessage() {
		return message;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Reads the mapped original_img field, which is declared further down between the getters and
	 * setters; Java resolves fields regardless of declaration order.
	 */
	public String getOriginal_img() {
		return original_img;
	}

	public String getPosition() {
		return position;
	}

	public String getProvince() {
		return province;
	}

	public String getQq() {
		return qq;
	}

	public int getRelationId() {
		return relationId;
	}

	public String getRenmai_number() {
		return renmai_number;
	}

	public String getRenmai_remark() {
		return renmai_remark;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getSigns() {
		return signs;
	}

	public int getSuccess() {
		return success;
	}

	public String getTelphone() {
		return telphone;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	/**
	 * Unlike the img_obverse and img_positive members above, this image field is a persisted
	 * column.
	 */
	@DatabaseField
	private String original_img;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	/**
	 * The list setters accept any raw List, including null, and the getters then return it
	 * unchanged.
	 */
	public void setDataArray(List dataArray) {
		this.dataArray = dataArray;
	}

	public void setDataArrayBusiness(List dataArrayBusiness) {
		this.dataArrayBusiness = dataArrayBusiness;
	}

	public void setDataArrayCareer(List dataArrayCareer) {
		this.dataArrayCareer = dataArrayCareer;
	}

	public void setDataArrayEdu(List dataArrayEdu) {
		this.dataArrayEdu = dataArrayEdu;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setImg_obverse(String img_obverse) {
		this.img_obverse = img_obverse;
	}

	public void setImg_positive(String img_positive) {
		this.img_positive = img_positive;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setIndustry_f(String industry_f) {
		this.industry_f = industry_f;
	}

	public void setIndustry_t(String industry_t) {
		this.industry_t = industry_t;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsEmailCheck(int isEmailCheck) {
		this.isEmailCheck = isEmailCheck;
	}

	public void setIsTelephoneCheck(int isTelephoneCheck) {
		this.isTelephoneCheck = isTelephoneCheck;
	}

	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOriginal_img(String original_img) {
		this.original_img = original_img;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setRenmai_number(String renmai_number) {
		this.renmai_number = renmai_number;
	}

	public void setRenmai_remark(String renmai_remark) {
		this.renmai_remark = renmai_remark;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSigns(String signs) {
		this.signs = signs;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	/**
	 * Changing uid changes which row a later ORMLite update or delete on this object targets,
	 * because uid is the row key.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
