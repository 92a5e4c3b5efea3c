/*
 * Stores one like on a post under a string key uniteId, and sorts together with comments through
 * the ContentFavor ordering by ctime.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class FriendsFavor implements ContentFavor, Cloneable, Comparable {

	@DatabaseField(id=true)
	String uniteId;
	@DatabaseField
	int weiboId;
	@DatabaseField
	int uid;
	@DatabaseField
	String uname;
	/**
	 * Columns with defaultValue "0" get that default in the table while the Java fields start
	 * null; even the string columns default to the text "0" rather than empty.
	 */
	@DatabaseField(defaultValue="0")
	String content;
	@DatabaseField(defaultValue="0")
	String bigimg;
	@DatabaseField(defaultValue="0")
	String ctime;
	@DatabaseField(defaultValue="0")
	int touid;
	@DatabaseField(defaultValue="0")
	int isClear;
	public FriendsFavor() {
		
	}
	@Override
	public Object clone(){
		Object o = null;
		try
		{
			// Cloneable is implemented, so this copy succeeds and the catch leaves o set, not
			// null.
			o = super.clone();
		}
		catch(CloneNotSupportedException e){
			
		}
		return o;
	}
	
	/**
	 * Descending by ctime text, as a reversed String.compareTo: for ctime "9" against "10" the
	 * result is negative, so "9" sorts before "10".
	 */
	public int compareTo(ContentFavor anotherFavor){
		return -this.ctime.compareTo(anotherFavor.getCtime());
	}
	public int compareTo(Object anotherFavor){
		return this.compareTo((ContentFavor)anotherFavor);
	}

	public String getBigimg() {
		return bigimg;
	}

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public int getIsClear() {
		return isClear;
	}

	public int getTouid() {
		return touid;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getUniteId() {
		return uniteId;
	}

	public int getWeiboId() {
		return weiboId;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setIsClear(int isClear) {
		this.isClear = isClear;
	}

	public void setTouid(int touid) {
		this.touid = touid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setUniteId(String uniteId) {
		this.uniteId = uniteId;
	}

	public void setWeiboId(int weiboId) {
		this.weiboId = weiboId;
	}

}
