// Stand-in for the old Baidu map SDK's MapController: moves the stand-in MapView's centre.
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;
	GeoPoint center;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		center = point;
		mapView.invalidate();
	}
}
