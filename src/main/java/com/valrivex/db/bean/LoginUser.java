/*
 * Holds one signed-in user's profile as an ORMLite row keyed by uid, plus three in-memory lists of
 * education entries, career entries and keywords. Every String column starts null and both int
 * columns start 0 until a setter or ORMLite fills them. The three lists carry no DatabaseField
 * annotation, so they are never part of this row. Callers fill them with setters and read them
 * back through getters that return the same list object, not a copy.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so ORMLite builds instances with the implicit no-argument
 * constructor when it reads rows.
 */
public class LoginUser {

	/**
	 * No columnName is given on these plain columns, so ORMLite names each column after its field.
	 */
	@DatabaseField
	private String address;

	@DatabaseField
	private String auth;

	@DatabaseField
	private String auth_mobile;

	@DatabaseField
	private String auth_token_secret;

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
	private String email_checking;

	@DatabaseField
	private String groupIcon;

	@DatabaseField
	private String hashcard;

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
	private String location;

	@DatabaseField
	private String message;

	@DatabaseField
	private String mobile;

	@DatabaseField
	private String mobile_checking;

	@DatabaseField
	private String open;

	@DatabaseField
	private String openfire_url;

	/**
	 * An int column, so it reads 0 rather than null when nothing was supplied.
	 */
	@DatabaseField
	private int orderState;

	@DatabaseField
	private String position;

	@DatabaseField
	private String province;

	@DatabaseField
	private String qq;

	@DatabaseField
	private String renmai_number;

	@DatabaseField
	private String score;

	@DatabaseField
	private String sex;

	@DatabaseField
	private String signature;

	@DatabaseField
	private String signs;

	@DatabaseField
	private String sina_appkey;

	@DatabaseField
	private String sina_appsecret;

	/**
	 * Also an int column that defaults to 0; toString prints it second, right after uid.
	 */
	@DatabaseField
	private int success;

	@DatabaseField
	private String system_img;

	@DatabaseField
	private String system_name;

	@DatabaseField
	private String system_service;

	@DatabaseField
	private String telphone;

	@DatabaseField
	private String tencent_appkey;

	@DatabaseField
	private String tencent_appsecret;

	@DatabaseField
	private String token;

	/**
	 * The primary key is supplied by the caller, not generated, so it must be set before the row
	 * is created, and two objects with the same uid map to the same row.
	 */
	@DatabaseField(id = true, columnName = "uid")
	private int uid;

	@DatabaseField
	private String uname;

	@DatabaseField
	private String vip_img;

	@DatabaseField
	private String vip_name;

	@DatabaseField
	private String vip_service;

	/**
	 * This field has no annotation, so ORMLite neither stores nor loads it; it starts as an empty
	 * list until setLoginUserEdus replaces it.
	 */
	private List loginUserEdus = new ArrayList<LoginUserEdu>();

	/**
	 * Same in-memory rule as the education list.
	 */
	private List loginUserCareers = new ArrayList<LoginUserCareer>();

	/**
	 * A raw list with no element type, so anything added to it is accepted.
	 */
	private List keyWords = new ArrayList<LoginUserEdu>();

	/**
	 * Getters return the stored field unchanged, or null where the column was empty or never set.
	 */
	public String getAddress() {
		return address;
	}

	public String getAuth() {
		return auth;
	}

	public String getAuth_mobile() {
		return auth_mobile;
	}

	public String getAuth_token_secret() {
		return auth_token_secret;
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

	public String getDistrict() {
		return district;
	}

	public String getEdittime() {
		return edittime;
	}

	public String getEmail() {
		return email;
	}

	public String getEmail_checking() {
		return email_checking;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public String getHashcard() {
		return hashcard;
	}

	public String getIdentity() {
		return identity;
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

	/**
	 * Returns the held list itself, so adding to the result changes this object.
	 */
	public List getKeyWords() {
		return keyWords;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Hands the raw field back as a typed List without checking its elements.
	 */
	public List<LoginUserCareer> getLoginUserCareers() {
		return loginUserCareers;
	}

	/**
	 * Same unchecked return as getLoginUserCareers.
	 */
	public List<LoginUserEdu> getLoginUserEdus() {
		return loginUserEdus;
	}

	public String getMessage() {
		return message;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobile_checking() {
		return mobile_checking;
	}

	public String getOpen() {
		return open;
	}

	public String getOpenfire_url() {
		return openfire_url;
	}

	/**
	 * Returns 0 when the value was never set.
	 */
	public int getOrderState() {
		return orderState;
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

	public String getRenmai_number() {
		return renmai_number;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public String getSigns() {
		return signs;
	}

	public String getSina_appkey() {
		return sina_appkey;
	}

	public String getSina_appsecret() {
		return sina_appsecret;
	}

	public int getSuccess() {
		return success;
	}

	public String getSystem_img() {
		return system_img;
	}

	public String getSystem_name() {
		return system_name;
	}

	public String getSystem_service() {
		return system_service;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getTencent_appkey() {
		return tencent_appkey;
	}

	public String getTencent_appsecret() {
		return tencent_appsecret;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Returns the primary key, or 0 if it was never set.
	 */
	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getVip_img() {
		return vip_img;
	}

	public String getVip_name() {
		return vip_name;
	}

	public String getVip_service() {
		return vip_service;
	}

	/**
	 * Setters assign the value as given, with no trimming or validation, so null or empty strings
	 * are stored as they are.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setAuth_mobile(String auth_mobile) {
		this.auth_mobile = auth_mobile;
	}

	public void setAuth_token_secret(String auth_token_secret) {
		this.auth_token_secret = auth_token_secret;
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

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmail_checking(String email_checking) {
		this.email_checking = email_checking;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setHashcard(String hashcard) {
		this.hashcard = hashcard;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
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

	/**
	 * Stores the caller's list by reference with no copy; null is accepted, and getKeyWords then
	 * returns null.
	 */
	public void setKeyWords(List keyWords) {
		this.keyWords = keyWords;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Same reference rule as setKeyWords; passing null makes getLoginUserCareers return null.
	 */
	public void setLoginUserCareers(List loginUserCareers) {
		this.loginUserCareers = loginUserCareers;
	}

	/**
	 * Same reference and null rule as setLoginUserCareers.
	 */
	public void setLoginUserEdus(List loginUserEdus) {
		this.loginUserEdus = loginUserEdus;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobile_checking(String mobile_checking) {
		this.mobile_checking = mobile_checking;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public void setOpenfire_url(String openfire_url) {
		this.openfire_url = openfire_url;
	}

	/**
	 * Stores any int; no range is enforced here.
	 */
	public void setOrderState(int orderState) {
		this.orderState = orderState;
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

	public void setRenmai_number(String renmai_number) {
		this.renmai_number = renmai_number;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSigns(String signs) {
		this.signs = signs;
	}

	public void setSina_appkey(String sina_appkey) {
		this.sina_appkey = sina_appkey;
	}

	public void setSina_appsecret(String sina_appsecret) {
		this.sina_appsecret = sina_appsecret;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public void setSystem_img(String system_img) {
		this.system_img = system_img;
	}

	public void setSystem_name(String system_name) {
		this.system_name = system_name;
	}

	public void setSystem_service(String system_service) {
		this.system_service = system_service;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setTencent_appkey(String tencent_appkey) {
		this.tencent_appkey = tencent_appkey;
	}

	public void setTencent_appsecret(String tencent_appsecret) {
		this.tencent_appsecret = tencent_appsecret;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Changing uid on an object that is already persisted makes later ORMLite updates address a
	 * different row.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setVip_img(String vip_img) {
		this.vip_img = vip_img;
	}

	public void setVip_name(String vip_name) {
		this.vip_name = vip_name;
	}

	public void setVip_service(String vip_service) {
		this.vip_service = vip_service;
	}

	@Override
	public String toString() {
		// Lists the columns in a fixed order that starts with uid, then appends the three lists,
		// whose entries print through their own toString. Null Strings appear as the word null.
		return "LoginUser [uid=" + uid + ", success=" + success + ", message="
				+ message + ", uname=" + uname + ", sex=" + sex + ", province="
				+ province + ", city=" + city + ", district=" + district
				+ ", location=" + location + ", ctime=" + ctime + ", edittime="
				+ edittime + ", identity=" + identity + ", score=" + score
				+ ", industry_f=" + industry_f + ", industry_t=" + industry_t
				+ ", industry=" + industry + ", company=" + company
				+ ", position=" + position + ", signature=" + signature
				+ ", intro=" + intro + ", interest=" + interest + ", birthday="
				+ birthday + ", signs=" + signs + ", renmai_number="
				+ renmai_number + ", address=" + address + ", mobile="
				+ mobile + ", mobile_checking=" + mobile_checking + ", email="
				+ email + ", email_checking=" + email_checking + ", telphone="
				+ telphone + ", qq=" + qq + ", open=" + open + ", groupIcon="
				+ groupIcon + ", bigimg=" + bigimg + ", auth_token_secret="
				+ auth_token_secret + ", auth_mobile=" + auth_mobile
				+ ", hashcard=" + hashcard + ", auth=" + auth + ", sina_appkey="
				+ sina_appkey + ", sina_appsecret=" + sina_appsecret
				+ ", tencent_appkey=" + tencent_appkey + ", tencent_appsecret="
				+ tencent_appsecret + ", vip_service=" + vip_service
				+ ", vip_name=" + vip_name + ", vip_img=" + vip_img
				+ ", system_service=" + system_service + ", system_name="
				+ system_name + ", system_img=" + system_img
				+ ", openfire_url=" + openfire_url + ", orderState="
				+ orderState + ", token=" + token + ", loginUserEdus="
				+ loginUserEdus + ", loginUserCareers=" + loginUserCareers
				+ ", keyWords=" + keyWords + "]";
	}

}
