package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @description 会话。
 */
@DatabaseTable
public class Conversation implements Serializable,Comparable {

	/**
	 * Fixed so that instances serialized earlier can still be read; changing it breaks that.
	 */
	private static final long serialVersionUID = -1451746817626120859L;

	public Conversation() {
		super();
	}
	@DatabaseField
	private String fromUid;
	@DatabaseField
	private String toUid;
	@DatabaseField
	private String fromImage;
	@DatabaseField
	private String fromName;

	@DatabaseField
	private String clusterName;
	@DatabaseField
	private String clusterid;
	@DatabaseField
	private String wallPaperUrl;
	@DatabaseField
	private String date;
	@DatabaseField
	private String remarkName;
	@DatabaseField
	private int number;
	@DatabaseField
	private String jsonStr;
	/**
	 * The database generates sessionId on insert.
	 */
	@DatabaseField(generatedId = true)
	private int sessionId;
	@DatabaseField
	private int reMark;
	
	@DatabaseField
	private String identity;
	
	/**
	 * Not annotated, so it is not stored. It is null after a load from the database unless it is
	 * set again.
	 */
	private MsgEntity msgEntity;
	
	@DatabaseField
	private String createid;
	/**
	 * New objects start with isNotice set to true.
	 */
	@DatabaseField
	private boolean isNotice=true;

	
	
	/**
	 * Sorts by message id, largest first: ids 9 and 4 put 9 ahead of 4. A side with no
	 * MsgEntity sorts after one that has it; if both have none, the result is 0.
	 */
	public int compareTo(Conversation another) {
		int msgId = 0;
		if (this.getMsgEntity() != null) {
			if (another.getMsgEntity() != null) {
				if(getMsgEntity().getMessageId()>another.getMsgEntity().getMessageId()){
					msgId=-1;
				}else if(getMsgEntity().getMessageId()==another.getMsgEntity().getMessageId()){
					msgId=0;
				}else{
					msgId=1;
				}
				return msgId;
			}
			return -1;
		} else {
			return another.getMsgEntity() != null ? 1 : 0;
		}
	
	}
	
	

	/**
	 * @return the clusterid
	 */
	public String getClusterid() {
		return clusterid;
	}

	/**
	 * @return the createid
	 */
	public String getCreateid() {
		return createid;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @return the fromImage
	 */
	public String getFromImage() {
		return fromImage;
	}

	/**
	 * @return the fromName
	 */
	public String getFromName() {
		return fromName;
	}

	public String getFromUid() {
		return fromUid;
	}

	public String getIdentity() {
		return identity;
	}

	public String getJsonStr() {
		return jsonStr;
	}

	
	public MsgEntity getMsgEntity() {
		return msgEntity;
	}

	

	/**
	 * @return the number
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * @return the name
	 */
	public String getClusterName() {
		return clusterName;
	}

	public int getReMark() {
		return reMark;
	}

	public String getRemarkName() {
		return remarkName;
	}

	/**
	 * @return the id
	 */
	public int getSessionId() {
		return sessionId;
	}

	public String getToUid() {
		return toUid;
	}

	public String getWallPaperUrl() {
		return wallPaperUrl;
	}
	public boolean isNotice() {
		return isNotice;
	}

	


	/**
	 * Raw Comparable bridge. A non-Conversation throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return  this.compareTo((Conversation) another);
	}

	/**
	 * @param clusterid
	 *            the clusterid to set
	 */
	public void setClusterid(String clusterid) {
		this.clusterid = clusterid;
	}

	/**
	 * @param createid
	 *            the createid to set
	 */
	public void setCreateid(String createid) {
		this.createid = createid;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param fromImage
	 *            the fromImage to set
	 */
	public void setFromImage(String fromImage) {
		this.fromImage = fromImage;
	}

	/**
	 * @param fromName
	 *            the fromName to set
	 */
	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public void setMsgEntity(MsgEntity msgEntity) {
		this.msgEntity = msgEntity;
	}

	public void setNotice(boolean isNotice) {
		this.isNotice = isNotice;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * @param clusterName
	 *            the clusterName to set
	 */
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public void setReMark(int reMark) {
		this.reMark = reMark;
	}
	

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	

	public void setWallPaperUrl(String wallPaperUrl) {
		this.wallPaperUrl = wallPaperUrl;
	}
	
	
}
