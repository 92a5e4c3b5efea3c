/*
 * Carries one activity entry as an ORMLite row. It holds a title, start and end times, a join
 * count, paging and status values, and six numbered slots that each pair a string
 * (bigmig0..bigmig5) with an int (uid0..uid5). It has no parsing logic; callers fill every field
 * through the setters and read them back through the getters.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;

public class RenmaiUserActivity {
	/**
	 * id = true makes this the primary key without generation, so the caller must set it before
	 * the row is created; two entries with the same id map to one row.
	 */
	@DatabaseField(columnName = "id", id = true)
	private int id;
	@DatabaseField
	private int uid;
	@DatabaseField
	private String title;
	@DatabaseField
	private String sTime;
	@DatabaseField
	private String eTime;
	@DatabaseField
	private int joinCount;
	@DatabaseField
	private int success;
	@DatabaseField
	private String message;
	/**
	 * count, totalPages, totalRows and nowPage hold paging values stored on each row alongside the
	 * entry itself.
	 */
	@DatabaseField
	private int count;
	@DatabaseField
	private int totalPages;
	@DatabaseField
	private int totalRows;
	
	@DatabaseField
	private int nowPage;
	/**
	 * Each bigmig field declares "1" as its ORMLite default value; the Java field itself starts as
	 * null until a setter runs.
	 */
	@DatabaseField(defaultValue = "1")
	private String bigmig0;
	@DatabaseField(defaultValue = "1")
	private String bigmig1;
	@DatabaseField(defaultValue = "1")
	private String bigmig2;
	@DatabaseField(defaultValue = "1")
	private String bigmig3;
	@DatabaseField(defaultValue = "1")
	private String bigmig4;
	@DatabaseField(defaultValue = "1")
	private String bigmig5;
	/**
	 * uid0..uid5 line up by suffix with bigmig0..bigmig5, giving six index-matched slots; they
	 * have no declared default, so unset ones hold 0.
	 */
	@DatabaseField
	private int uid0;
	@DatabaseField
	private int uid1;
	@DatabaseField
	private int uid2;
	@DatabaseField
	private int uid3;
	@DatabaseField
	private int uid4;
	@DatabaseField
	private int uid5;

	public String getBigmig0() {
		return bigmig0;
	}

	public String getBigmig1() {
		return bigmig1;
	}

	public String getBigmig2() {
		return bigmig2;
	}

	public String getBigmig3() {
		return bigmig3;
	}

	public String getBigmig4() {
		return bigmig4;
	}

	public String getBigmig5() {
		return bigmig5;
	}

	public int getCount() {
		return count;
	}

	

	public int getId() {
		return id;
	}

	public int getJoinCount() {
		return joinCount;
	}

	public String getMessage() {
		return message;
	}

	public int getNowPage() {
		return nowPage;
	}

	public int getSuccess() {
		return success;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public int getUid() {
		return uid;
	}

	public int getUid0() {
		return uid0;
	}

	public int getUid1() {
		return uid1;
	}

	public int getUid2() {
		return uid2;
	}

	public int getUid3() {
		return uid3;
	}

	public int getUid4() {
		return uid4;
	}

	public int getUid5() {
		return uid5;
	}

	/**
	 * Accessor names keep the field's lowercase first letter after get or set, giving geteTime,
	 * getsTime, seteTime and setsTime.
	 */
	public String geteTime() {
		return eTime;
	}

	public String getsTime() {
		return sTime;
	}

	public void setBigmig0(String bigmig0) {
		this.bigmig0 = bigmig0;
	}

	public void setBigmig1(String bigmig1) {
		this.bigmig1 = bigmig1;
	}

	public void setBigmig2(String bigmig2) {
		this.bigmig2 = bigmig2;
	}

	public void setBigmig3(String bigmig3) {
		this.bigmig3 = bigmig3;
	}

	public void setBigmig4(String bigmig4) {
		this.bigmig4 = bigmig4;
	}

	public void setBigmig5(String bigmig5) {
		this.bigmig5 = bigmig5;
	}

	public void setCount(int count) {
		this.count = count;
	}

	

	public void setId(int id) {
		this.id = id;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUid0(int uid0) {
		this.uid0 = uid0;
	}

	public void setUid1(int uid1) {
		this.uid1 = uid1;
	}

	public void setUid2(int uid2) {
		this.uid2 = uid2;
	}

	public void setUid3(int uid3) {
		this.uid3 = uid3;
	}

	public void setUid4(int uid4) {
		this.uid4 = uid4;
	}

	public void setUid5(int uid5) {
		this.uid5 = uid5;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public void setsTime(String sTime) {
		this.sTime = sTime;
	}

	
	
}
