/*
 * ORMLite mapping for the grouplist table, with a plain getter and setter per column except id.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="grouplist")
public class GroupList {

	/**
	 * generatedId means the database assigns id on insert; with no setter here it reads 0 until a
	 * row is created or loaded.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String clusterId;
	@DatabaseField
	String clusterName;
	@DatabaseField
	String createId;
	/**
	 * A count held apart from uIds; nothing in this class keeps the two in step.
	 */
	@DatabaseField
	int members;
	/**
	 * Stored as a single text column; no parsing of uIds, uNames or jsonStr happens in this class.
	 */
	@DatabaseField
	String uIds;
	@DatabaseField
	String uNames;
	@DatabaseField
	int remark;
	@DatabaseField
	String jsonStr;

	
	public String getClusterId() {
		return clusterId;
	}

	public String getClusterName() {
		return clusterName;
	}

	public String getCreateId() {
		return createId;
	}

	public int getId() {
		return id;
	}

	public String getJsonStr() {
		return jsonStr;
	}

	public int getMembers() {
		return members;
	}

	public int getRemark() {
		return remark;
	}

	public String getuIds() {
		return uIds;
	}

	public String getuNames() {
		return uNames;
	}


	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public void setCreateId(String createId) {
		this.createId = createId;
	}


	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public void setMembers(int members) {
		this.members = members;
	}

	public void setRemark(int remark) {
		this.remark = remark;
	}

	public void setuIds(String uIds) {
		this.uIds = uIds;
	}

	public void setuNames(String uNames) {
		this.uNames = uNames;
	}

	
	
}
