/*
 * Location listener that writes each non-null fix's latitude and longitude to the debug log and
 * ignores null updates.
 */
package com.valrivex.test;

import android.location.Location;

import com.baidu.mapapi.LocationListener;
import com.valrivex.utils.AppUtils;

class LocationLogger implements LocationListener {
	final MyLocation activity;

	LocationLogger(final MyLocation activity) {
		this.activity = activity;
	}

	public void onLocationChanged(Location location) {
		if (location != null) {
			// %f prints each coordinate with six decimal places.
			AppUtils.logDebugLabeled("long","strLog",
					String.format("您当前的位置:\r\n纬度:%f\r\n经度:%f", location
							.getLatitude(), location.getLongitude()));

		}
	}
}
