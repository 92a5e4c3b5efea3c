// Stand-in for the old Baidu map SDK's MKSearch: answers at once from a small place list it holds (error 100 = not found). Not the real SDK.
package com.baidu.mapapi;

public class MKSearch {
	static final int ERROR_RESULT_NOT_FOUND = 100;
	/** city, name, address, latitude E6, longitude E6 */
	private static final String[][] PLACES = {
			{ "北京", "示例中心", "北京市东城区示例路1号", "39908700", "116397500" },
			{ "北京", "国际会展中心", "北京市朝阳区示例路8号", "40000600", "116391300" },
			{ "上海", "示例中心", "上海市黄浦区示例路2号", "31230400", "121473700" },
			{ "上海", "商务大厦", "上海市浦东新区示例大道100号", "31239700", "121499800" },
			{ "广州", "会展中心", "广州市海珠区示例路3号", "23106600", "113364700" },
			{ "深圳", "会展中心", "深圳市福田区示例路4号", "22533700", "114057900" } };
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int suggestionSearch(String key) {
		MKSuggestionResult result = new MKSuggestionResult();
		for (String[] place : PLACES) {
			if (matches(place[1], key)) {
				MKSuggestionInfo info = new MKSuggestionInfo();
				info.city = place[0];
				info.key = place[1];
				result.suggestions.add(info);
			}
		}
		if (result.getSuggestionNum() == 0) {
			listener.onGetSuggestionResult(null, ERROR_RESULT_NOT_FOUND);
		} else {
			listener.onGetSuggestionResult(result, 0);
		}
		return 0;
	}

	/** Places in other cities that match come back as a city list when the city has none. */
	public int poiSearchInCity(String city, String key) {
		MKPoiResult result = new MKPoiResult();
		for (String[] place : PLACES) {
			if (!matches(place[1], key)) {
				continue;
			}
			if (place[0].equals(city)) {
				MKPoiInfo poi = new MKPoiInfo();
				poi.address = place[2];
				poi.pt = new GeoPoint(Integer.parseInt(place[3]), Integer.parseInt(place[4]));
				result.pois.add(poi);
			} else {
				MKCityListInfo info = new MKCityListInfo();
				info.city = place[0];
				result.cities.add(info);
			}
		}
		if (result.getCurrentNumPois() == 0 && result.getCityListNum() == 0) {
			listener.onGetPoiResult(null, 0, ERROR_RESULT_NOT_FOUND);
		} else {
			if (result.getCurrentNumPois() > 0) {
				result.cities.clear();
			}
			listener.onGetPoiResult(result, 0, 0);
		}
		return 0;
	}

	private static boolean matches(String name, String key) {
		return key != null && key.length() > 0 && (name.contains(key) || key.contains(name));
	}
}
