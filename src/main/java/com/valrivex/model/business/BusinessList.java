/*
 * Holds one page of a business listing: a success code, a message, paging counters and the raw
 * list of entries. It has no ORM annotations, so it lives only in memory. Its public fields can
 * also be written directly, which bypasses the setters.
 */
package com.valrivex.model.business;

import java.util.ArrayList;

public class BusinessList {

	public int success;

	public String message;

	public String count;

	public int totalPages;

	public String totalRows;

	public int nowPage;

	/**
	 * Package-private raw list with no fixed element type. It stays null until setBusinessList is
	 * called.
	 */
	ArrayList businessList;

	public ArrayList getBusinessList() {
		return businessList;
	}

	public String getCount() {
		return count;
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

	public int getTotalPages() {
		return totalPages;
	}

	public String getTotalRows() {
		return totalRows;
	}

	public void setBusinessList(ArrayList businessList) {
		this.businessList = businessList;
	}

	public void setCount(String count) {
		this.count = count;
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

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}

	@Override
	public String toString() {
		return "BusinessList [success=" + success + ", message=" + message
				+ ", count=" + count + ", totalPages=" + totalPages
				+ ", totalRows=" + totalRows + ", nowPage=" + nowPage
				+ ", businessList=" + businessList + "]";
	}


}
