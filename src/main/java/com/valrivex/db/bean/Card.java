/*
 * Holds a contact card for one user, with ORMLite columns for the notification id, uid, sender
 * uid, name, times, position, message, company, image and friend flag. Ordering, equality and
 * hashing all go by uid alone, so sorting puts lower uids first and any two cards with the same
 * uid are equal. The cards list has no annotation, so it travels with the object but is not
 * stored.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;

/**
 * @description 名片。
 */

public class Card implements Comparable {

	public Card() {
	}

	/**
	 * Leaves notify_id and fromuid at 0; the other constructor differs only in also taking
	 * notify_id.
	 */
	public Card(int uid, String uname, String ctime, String ftime,
			String position, String message, String company, String bigimg,
			String isfriend) {
		super();
		this.uid = uid;
		this.uname = uname;
		this.ctime = ctime;
		this.ftime = ftime;
		this.position = position;
		this.message = message;
		this.company = company;
		this.bigimg = bigimg;
		this.isfriend = isfriend;
	}

	public Card(int notify_id, int uid, String uname, String ctime,
			String ftime, String position, String message, String company,
			String bigimg, String isfriend) {
		this.notify_id = notify_id;
		this.uid = uid;
		this.uname = uname;
		this.ctime = ctime;
		this.ftime = ftime;
		this.position = position;
		this.message = message;
		this.company = company;
		this.bigimg = bigimg;
		this.isfriend = isfriend;
	}

	@DatabaseField
	private int notify_id;
	/**
	 * userid
	 **/
	@DatabaseField(id=true)
	private int uid;
	@DatabaseField
	private int fromuid;
	@DatabaseField
	private String uname = "";


	@DatabaseField
	private String ctime = "";
	@DatabaseField
	private String ftime = "";
	@DatabaseField
	private String position = "";
	@DatabaseField
	private String message = "";

	@DatabaseField
	private String company = "";
	@DatabaseField
	private String bigimg = "";
	
    @DatabaseField
	private String isfriend="";
	/**
	 * Uses relational tests rather than subtraction, so extreme uids cannot overflow; uid 3
	 * against 8 gives -1, and 8 against 3 gives 1.
	 */
	public int compareTo(Card userInfo) {
		return uid > userInfo.uid ? 1 : (uid == userInfo.uid ? 0 : -1);
	}

	/**
	 * Satisfies the raw Comparable interface; a non-Card argument throws ClassCastException at the
	 * cast.
	 */
	public int compareTo(Object o) {
		return compareTo((Card) o);
	}

	/**
	 * Equality depends on uid alone. A null argument or a non-Card is not equal.
	 */
	public boolean equals(Object A) {
		return A instanceof Card && uid == ((Card) A).uid;
	}
	
	/**
	 * Has no annotation, so ORMLite ignores it; each new Card starts with its own empty list.
	 */
	ArrayList<Card> cards=new ArrayList<Card>();
	public String getBigimg() {
		return bigimg;
	}

	public ArrayList<Card> getCards() {
		return cards;
	}

	public String getCompany() {
		return company;
	}

	public String getCtime() {
		return ctime;
	}

	public int getFromuid() {
		return fromuid;
	}

	public String getFtime() {
		return ftime;
	}

	public String getIsfriend() {
		return isfriend;
	}

	

	public String getMessage() {
		return message;
	}

	public int getNotify_id() {
		return notify_id;
	}

	public String getPosition() {
		return position;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	/**
	 * The constant keeps hashCode consistent with the uid-only equals, but every Card falls into
	 * one hash bucket, so hash lookups compare the entries one by one through equals.
	 */
	public int hashCode() {
		return 1;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setCards(ArrayList<Card> cards) {
		this.cards = cards;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setFromuid(int fromuid) {
		this.fromuid = fromuid;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNotify_id(int notify_id) {
		this.notify_id = notify_id;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	@Override
	public String toString() {
		return "Card [cards=" + cards + ", notify_id=" + notify_id + ", uid="
				+ uid + ", fromuid=" + fromuid + ", uname=" + uname + ", ctime="
				+ ctime + ", ftime=" + ftime + ", position=" + position
				+ ", message=" + message + ", company=" + company + ", bigimg="
				+ bigimg + ", isfriend=" + isfriend + "]";
	}
}
