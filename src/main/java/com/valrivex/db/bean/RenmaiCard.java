/*
 * Describes one card entry with uname and en_uname, company, position, location, images, group and
 * cluster links and two int flags, mapped to a table by ORMLite. Stored fields are set one at a
 * time through setters. ORMLite creates objects through the implicit no-argument constructor when
 * reading rows. The ischecked flag sits outside the table and holds only in-memory state for each
 * object.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class RenmaiCard {
	/**
	 * Primary key with its column name given explicitly as "id". Saving two cards with the same id
	 * writes to one row.
	 */
	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField
	private int uid;

	@DatabaseField
	private String uname;

	@DatabaseField
	private String en_uname;

	@DatabaseField
	private String company;

	@DatabaseField
	// ------------工作，职位title
	private String position;

	@DatabaseField
	// -----------所在地，地址
	private String location;

	/**
	 * The column declares a default of "0", but the Java field itself starts as null, so a new
	 * object returns null from getGroupIcon until a setter runs.
	 */
	@DatabaseField(defaultValue = "0")
	private String groupIcon;

	@DatabaseField
	private String bigimg;

	@DatabaseField
	private String type;

	@DatabaseField
	private int group;

	@DatabaseField
	private String clusterId;

	@DatabaseField
	private String clusterName ;

	/**
	 * Kept as an int, not a boolean, as is isfriend below. The class itself gives no meaning to
	 * their values.
	 */
	@DatabaseField
	private int isNewCard;

	@DatabaseField
	private String remark_name;

	@DatabaseField
	private int isfriend;

	/**
	 * Public and not annotated, so it is never stored, and any code can change it without calling
	 * the setter.
	 */
	public boolean ischecked;

   public String getBigimg() {
		return bigimg;
	}

	public String getClusterId() {
		return clusterId;
	}
	public String getClusterName() {
		return clusterName;
	}
	public String getCompany() {
		return company;
	}

	public String getEn_uname() {
		return en_uname;
	}

	public int getGroup() {
		return group;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public int getId() {
		return id;
	}

	public int getIsNewCard() {
		return isNewCard;
	}

	public int getIsfriend() {
		return isfriend;
	}

	public String getLocation() {
		return location;
	}

	public String getPosition() {
		return position;
	}

	public String getRemark_name() {
		return remark_name;
	}

	public String getType() {
		return type;
	}

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setEn_uname(String en_uname) {
		this.en_uname = en_uname;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsNewCard(int isNewCard) {
		this.isNewCard = isNewCard;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public void setIsfriend(int isfriend) {
		this.isfriend = isfriend;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	@Override
	public String toString() {
		// Leaves out clusterId, clusterName, isNewCard, remark_name and isfriend, so a printed
		// card does not show them.
		return "RenmaiCard [id=" + id + ", uid=" + uid + ", uname=" + uname
				+ ", en_uname=" + en_uname + ", company=" + company
				+ ", position=" + position + ", location=" + location
				+ ", groupIcon=" + groupIcon + ", bigimg=" + bigimg + ", type="
				+ type + ", group=" + group + ", ischecked=" + ischecked + "]";
	}
}
