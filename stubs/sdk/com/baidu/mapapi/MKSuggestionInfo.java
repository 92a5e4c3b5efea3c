// Stand-in for the old Baidu map SDK's MKSuggestionInfo: a suggested place: its city and name.
package com.baidu.mapapi;

public class MKSuggestionInfo {
	public String city;
	public String key;
}
