/*
 * Holds one reply record keyed by commentId with the same reply columns as FriendsComment, minus
 * isClear, and with no column defaults or ordering. Cloning gives a separate object that shares
 * only immutable String values.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class FriendsMessage  implements Cloneable{
	
	/**
	 * id=true makes commentId the caller-set primary key; two messages with one commentId refer to
	 * the same row.
	 */
	@DatabaseField(id=true)
	int commentId;
	@DatabaseField
	int weiboId;
	@DatabaseField
	int uid;
	/**
	 * Being ints, replyUid and replyCommentId cannot be null; an unset value reads as 0.
	 */
	@DatabaseField
	int replyUid;
	@DatabaseField
	int replyCommentId;
	@DatabaseField
	String content;
	@DatabaseField
	String ctime;
	@DatabaseField
	int isDel;
	@DatabaseField
	String uname;
	@DatabaseField
	String replyUname;
	@DatabaseField
	String bigimg;
	@Override
	public Object clone(){
		Object o = null;
		try
		{
			// Object.clone copies every field; the class is Cloneable, so no exception occurs and
			// the catch never runs.
			o=super.clone();
		}
		catch(CloneNotSupportedException e){
			
		}
		return o;
	}
	public String getBigimg() {
		return bigimg;
	}

	public int getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public int getIsDel() {
		return isDel;
	}

	public int getReplyCommentId() {
		return replyCommentId;
	}

	public int getReplyUid() {
		return replyUid;
	}

	public String getReplyUname() {
		return replyUname;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public int getWeiboId() {
		return weiboId;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public void setReplyCommentId(int replyCommentId) {
		this.replyCommentId = replyCommentId;
	}

	public void setReplyUid(int replyUid) {
		this.replyUid = replyUid;
	}

	public void setReplyUname(String replyUname) {
		this.replyUname = replyUname;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setWeiboId(int weiboId) {
		this.weiboId = weiboId;
	}
}
