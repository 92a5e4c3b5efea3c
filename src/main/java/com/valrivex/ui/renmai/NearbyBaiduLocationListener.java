/*
 * Receives callbacks from the location library for RenmaiNearby. For a non-null location from a(),
 * it logs it and stores a() and b() as strings in RenmaiNearby's static latitude and longitude. It
 * then requests nearby users with the current sexFilter and calls b() on the activity's client.
 * The b callback does nothing.
 */
package com.valrivex.ui.renmai;

import com.baidu.location.a_2;
import com.baidu.location.c_2;
import com.valrivex.utils.AppUtils;

public class NearbyBaiduLocationListener implements c_2 {
	final RenmaiNearby nearby;
	public NearbyBaiduLocationListener(RenmaiNearby nearby) {
		this.nearby = nearby;
	}

	@Override
	public void a(a_2 location) {
		if (location != null) {
			AppUtils.logDebugLabeled("long", "location.getLatitude()",
					location.a());
			RenmaiNearby.latitude = location.a() + "";
			RenmaiNearby.longitude = location.b() + "";

			nearby.requestNearby(nearby.sexFilter);
			nearby.mLocationClient.b();
		}
	}

	@Override
	public void b(a_2 location) {
	}
}
