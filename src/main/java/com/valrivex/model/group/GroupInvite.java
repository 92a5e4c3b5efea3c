/*
 * Stores a group invitation in the ORMLite table groupinvite and fills its fields from a server
 * JSON object. The database generates the local key inviteId, while id, uid and notifyId come from
 * the payload.
 */
package com.valrivex.model.group;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valrivex.utils.AppUtils;

import org.json.JSONObject;

@DatabaseTable(tableName = "groupinvite")
public class GroupInvite {

	@DatabaseField
	private String uid;
	/**
	 * Integer rather than int, so it is null before the first insert, and ORMLite fills it on
	 * create.
	 */
	@DatabaseField(generatedId = true)
	private Integer inviteId;
	@DatabaseField
	private String id;
	@DatabaseField
	private String notifyId;
	@DatabaseField
	private String name;
	@DatabaseField
	private String uname;
	@DatabaseField
	private String bigImage;
	@DatabaseField
	private String cTime;

	public Integer getInviteId() {
		return inviteId;
	}

	public void setInviteId(Integer inviteId) {
		this.inviteId = inviteId;
	}

	/*
	 * 对应商圈、圈子ID
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Logs the raw object first. It then copies each key only when the key is present and not JSON
	 * null, so missing keys leave earlier values unchanged, and a null object changes nothing.
	 * Three JSON names differ from the fields: bigimg fills bigImage, notify_id fills notifyId and
	 * ctime fills cTime. For example, {"uid":"7","ctime":null} sets only uid.
	 */
	public void fillFromJson(JSONObject object) {
		AppUtils.logDebug("InviteBean","--InviteBean-" + object);
		if (null != object) {
			if (!object.isNull("uid")) {
				this.setUid(object.optString("uid"));
			}
			if (!object.isNull("id")) {
				this.setId(object.optString("id"));
			}
			if (!object.isNull("bigimg")) {
				this.setBigImage(object.optString("bigimg"));
			}
			if (!object.isNull("notify_id")) {
				this.setNotifyId(object.optString("notify_id"));
			}
			if (!object.isNull("ctime")) {
				this.setCTime(object.optString("ctime"));
			}
			if (!object.isNull("uname")) {
				this.setUname(object.optString("uname"));
			}

			if (!object.isNull("name")) {
				this.setName(object.optString("name"));
			}

		}
	}

	public String getId() {
		return id;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUname() {
		return uname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBigImage() {
		return bigImage;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getCTime() {
		return cTime;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public void setCTime(String cTime) {
		this.cTime = cTime;
	}

	@Override
	public String toString() {
		return "InviteBean [inviteId=" + inviteId + ", id=" + id
				+ ", notifyId=" + notifyId + ", name=" + name + ", uid=" + uid
				+ ", uname=" + uname + ", bigImage=" + bigImage + ", cTime="
				+ cTime + "]";
	}
}
