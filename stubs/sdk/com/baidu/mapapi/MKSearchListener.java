// Stand-in for the old Baidu map SDK's MKSearchListener: the two callbacks the stand-in MKSearch makes.
package com.baidu.mapapi;

public interface MKSearchListener {
	void onGetPoiResult(MKPoiResult result, int type, int error);

	void onGetSuggestionResult(MKSuggestionResult result, int error);
}
