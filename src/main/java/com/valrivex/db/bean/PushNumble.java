/*
 * Keeps one row of int counters, each starting at 0, stored through ORMLite and read or changed
 * only one field at a time.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class PushNumble {

	/**
	 * Primary key. The fields have package access, so other classes in com.valrivex.db.bean can
	 * read and write them directly, without the setters.
	 */
	@DatabaseField(id = true)
	int id;

	@DatabaseField
	int business;

	@DatabaseField
	int contacts;

	@DatabaseField
	int weibo_comment;
	@DatabaseField
	int weibo_favor;
	@DatabaseField
	int userWebFeedback;
	@DatabaseField
	int cardDispos;
	@DatabaseField
	int card_exchange;
	@DatabaseField
	int notify;
	@DatabaseField
	int visitor;
	/**
	 * The class declares no constructor, so ORMLite uses the implicit no-argument one when it
	 * builds objects from rows.
	 */
	public int getBusiness() {
		return business;
	}
	public int getCardDispos() {
		return cardDispos;
	}
	public int getCard_exchange() {
		return card_exchange;
	}
	public int getContacts() {
		return contacts;
	}
	public int getId() {
		return id;
	}
	public int getNotify() {
		return notify;
	}
	public int getUserWebFeedback() {
		return userWebFeedback;
	}
	public int getVisitor() {
		return visitor;
	}
	public int getWeibo_comment() {
		return weibo_comment;
	}
	public int getWeibo_favor() {
		return weibo_favor;
	}
	public void setBusiness(int business) {
		this.business = business;
	}
	public void setCardDispos(int cardDispos) {
		this.cardDispos = cardDispos;
	}
	public void setCard_exchange(int card_exchange) {
		this.card_exchange = card_exchange;
	}
	public void setContacts(int contacts) {
		this.contacts = contacts;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNotify(int notify) {
		this.notify = notify;
	}
	public void setUserWebFeedback(int userWebFeedback) {
		this.userWebFeedback = userWebFeedback;
	}
	public void setVisitor(int visitor) {
		this.visitor = visitor;
	}
	public void setWeibo_comment(int weibo_comment) {
		this.weibo_comment = weibo_comment;
	}
	public void setWeibo_favor(int weibo_favor) {
		this.weibo_favor = weibo_favor;
	}

}
