/*
 * Holds one page of feed results with paging counters and a message, kept in memory only since no
 * field is ORM-mapped.
 */
package com.valrivex.db.bean;

import java.util.ArrayList;
import java.util.List;

public class FriendsList {
	
	int totalPage;
	String message;
	int nowPage;
	/**
	 * Starts as an empty list, so getDynamics is non-null until setDynamics passes null.
	 */
	List dynamics = new ArrayList ();

	public List getDynamics() {
		return dynamics;
	}
	public String getMessage() {
		return message;
	}
	public int getNowPage() {
		return nowPage;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setDynamics(List dynamics) {
		this.dynamics = dynamics;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

}
