// Stand-in for the old Baidu map SDK's MKCityListInfo: another city where the keyword was found.
package com.baidu.mapapi;

public class MKCityListInfo {
	public String city;
}
