/*
 * Builds a city tree in memory: each City holds its own id, a parent id and a title, plus a raw
 * list of child cities. Nothing here is mapped for storage.
 */
package com.valrivex.db.bean;

import java.util.ArrayList;

public class City {
	private ArrayList subCities = new ArrayList<City>();
	private int area_id = 0;
	private int pid = 0;
	private String title = "";
	/**
	 * This is the only constructor; subCities starts empty rather than null.
	 */
	public City(int area_id, int pid, String title) {
		super();
		this.area_id = area_id;
		this.pid = pid;
		this.title = title;
	}
	public int getArea_id() {
		return area_id;
	}
	public int getPid() {
		return pid;
	}
	public ArrayList getSubCities() {
		return subCities;
	}
	public String getTitle() {
		return title;
	}
	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setSubCities(ArrayList subCities) {
		this.subCities = subCities;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Prints subCities through their own toString, so the output nests through every level of the
	 * tree.
	 */
	@Override
	public String toString() {
		return "City [area_id=" + area_id + ", pid=" + pid + ", title="
				+ title + ", subCities=" + subCities + "]";
	}
	
	
}
