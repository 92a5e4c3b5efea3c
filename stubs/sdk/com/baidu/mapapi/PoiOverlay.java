// Stand-in for the old Baidu map SDK's PoiOverlay: draws each place as a marker with its address.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
		paint.setTextSize(24f);
	}

	public void setData(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		for (MKPoiInfo poi : pois) {
			Point point = mapView.toPixels(poi.pt);
			paint.setColor(0xffe03c31);
			canvas.drawCircle(point.x, point.y, 10f, paint);
			paint.setColor(0xff333333);
			canvas.drawText(poi.address, point.x + 14, point.y + 8, paint);
		}
	}
}
