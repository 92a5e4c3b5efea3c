// Stand-in for the old Baidu map SDK's Overlay: something the stand-in MapView draws over its surface.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {

	protected void draw(Canvas canvas, MapView mapView) {
	}
}
