// Stand-in for the old Baidu map SDK's MKPoiInfo: a place found: its address and position.
package com.baidu.mapapi;

public class MKPoiInfo {
	public String address;
	public GeoPoint pt;
}
