// Stand-in for the old Baidu map SDK's MapView: draws a plain surface and its overlays around the centre point; no tiles, no zooming. Not the real SDK.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	/** Millionths of a degree per pixel (about 20 m). */
	private static final int E6_PER_PIXEL = 200;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	Point toPixels(GeoPoint point) {
		GeoPoint center = controller.center;
		if (center == null) {
			center = point;
		}
		return new Point(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) / E6_PER_PIXEL,
				getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) / E6_PER_PIXEL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xffeeeae0);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this);
		}
	}
}
