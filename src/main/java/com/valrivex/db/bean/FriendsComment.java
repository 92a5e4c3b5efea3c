/*
 * Represents one stored reply under a post, keyed by commentId, that can be copied and sorted
 * alongside other ContentFavor items. The ordering methods let a list of comments and other
 * ContentFavor values be sorted in descending order of ctime text, and the isClear column,
 * defaulting to 0, is kept with the row.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class FriendsComment implements ContentFavor, Cloneable, Comparable{

	@DatabaseField(id=true)
	int commentId;
	@DatabaseField
	int weiboId;
	@DatabaseField
	int uid;
	@DatabaseField
	int replyUid;
	@DatabaseField
	int replyCommentId;
	/**
	 * These defaultValue settings give the columns a default in the table schema; the Java fields
	 * themselves start null on a new object.
	 */
	@DatabaseField(defaultValue=" ")
	String content;
	@DatabaseField(defaultValue="0")
	String ctime;
	@DatabaseField
	int isDel;
	@DatabaseField
	String uname;
	@DatabaseField
	String replyUname;
	@DatabaseField
	String bigimg;
	@DatabaseField(defaultValue="0")
	int isClear;
	public FriendsComment() {}
	@Override
	public Object clone(){
		// Object.clone does a field-by-field copy; since the class implements Cloneable the catch
		// is never reached, so the copy is returned, never null.
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e){
			
		}
		return o;
	}
	
	/**
	 * Negates a String comparison, giving descending lexicographic order: this "1700" against
	 * "1600" gives -1, so this sorts first; a null ctime on this throws NullPointerException.
	 */
	public int compareTo(ContentFavor anotherComment){
		return -this.ctime.compareTo(anotherComment.getCtime());
	}
	/**
	 * A non-ContentFavor argument throws ClassCastException.
	 */
	public int compareTo(Object anotherComment){
		return this.compareTo((ContentFavor) anotherComment);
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

	public int getIsClear() {
		return isClear;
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

	public void setIsClear(int isClear) {
		this.isClear = isClear;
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

	@Override
	public String toString() {
		return "FriendsComment [commentId=" + commentId + ", weiboId="
				+ weiboId + ", uid=" + uid + ", replyUid=" + replyUid
				+ ", replyCommentId=" + replyCommentId + ", content=" + content
				+ ", ctime=" + ctime + ", isDel=" + isDel + ", uname=" + uname
				+ ", replyUname=" + replyUname + ", bigimg=" + bigimg
				+ ", isClear=" + isClear + "]";
	}


	
}
