/*
 * Receives Baidu map search results for BaiDuMapActivity; only POI and suggestion results are
 * handled. A suggestion result fills the activity's keyword array and result list, then starts a
 * POI search in the first suggestion's city. The POI result draws markers and centres on the first
 * hit, or lists the matching cities.
 */
package com.valrivex.ui.main;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.PoiOverlay;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class MapSearchListener implements MKSearchListener {
	final BaiDuMapActivity activity;

	MapSearchListener(BaiDuMapActivity activity) {
		this.activity = activity;
	}

	public void onGetAddrResult(MKAddrInfo res, int error) {

	}

	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
	}

	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		// Logging runs before the error check, so addresses are logged even when error is nonzero;
		// a null result skips logging.
		ArrayList<MKPoiInfo> poiInfo = res != null ? res.getAllPoi() : null;

		if (poiInfo != null) {
			for (MKPoiInfo poiInfos : poiInfo) {
				AppUtils.logDebugLabeled(activity.logTag, "onGetPoiResult",
						poiInfos.address);
			}
		}

		// Any nonzero error code, or a null result, ends here with a toast.
		if (error != 0 || res == null) {
			Toast.makeText(activity, "由于地址不准确，未找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		// 将地图移动到第一个POI中心点
		if (res.getCurrentNumPois() > 0) {
			// 将poi结果显示到地图上

			PoiOverlay poiOverlay = new PoiOverlay(activity, activity.mapView);

			poiOverlay.setData(poiInfo);

			// Clearing first removes overlays from any earlier search, so only the new results are
			// drawn.
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(poiOverlay);

			// Forces a redraw so the new overlay appears.
			activity.mapView.invalidate();

			// 移动到当前poi中心点
			activity.mapView.getController().animateTo(res.getPoi(0).pt);

		}
		else if (res.getCityListNum() > 0)
		{
			// 当输入地址在多个城市都有的时候，显示这些城市
			String strInfo = "在";
			// Each city is followed by a comma, including the last; with no POIs and no cities,
			// nothing is shown at all.
			for (int i = 0; i < res.getCityListNum(); i++) {
				strInfo += res.getCityListInfo(i).city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(activity, strInfo, Toast.LENGTH_LONG).show();
		}
	}

	public void onGetRGCShareUrlResult(String str, int error) {

	}

	public void onGetSuggestionResult(MKSuggestionResult res, int error) {

		if (error != 0 || res == null) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// The keyword array is replaced by one of this result's size and the result list is
		// emptied, so both hold only the current suggestions. Zero suggestions leaves both empty
		// and starts no search.
		int r = res.getSuggestionNum();
		activity.keywords = new String[r];
		activity.resultList.clear();
		for (int i = 0; i < r; i++) {
			// The keyword is the city followed directly by the key, with no separator.
			activity.keywords[i] = res.getSuggestion(i).city
					+ res.getSuggestion(i).key;

			Map<String, String> map = new HashMap<String, String>();
			map.put("city", res.getSuggestion(i).city);
			map.put("key", res.getSuggestion(i).key);

			activity.resultList.add(map);

			// 以第一条建议在对应城市内检索
			if (i == 0) {
				// Only the first suggestion starts a POI search, whose result comes back through
				// onGetPoiResult.
				activity.search.poiSearchInCity(res.getSuggestion(i).city,
						res.getSuggestion(i).key);
			}

			if (activity.resultList.size() != 0) {

				String city = (String) activity.resultList.get(0)
						.get("city");
				String key = (String) activity.resultList.get(0)
						.get("key");

				System.out.println("city:" + city);
				System.out.println("key:" + key);

			}

		}

		ArrayAdapter<String> sugAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, activity.keywords);
	}

	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
	}

	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}
}
