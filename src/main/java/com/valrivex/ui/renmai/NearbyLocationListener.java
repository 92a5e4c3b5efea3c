/*
 * Receives map location updates for RenmaiNearby. A non-null fix is logged and stored as strings
 * in the static latitude and longitude. Then nearby.mapLocationListener is removed from the map
 * manager's location manager, and the map manager is stopped.
 */
package com.valrivex.ui.renmai;

import android.location.Location;

import com.baidu.mapapi.LocationListener;
import com.valrivex.app.RenmaiApp;
import com.valrivex.utils.AppUtils;

class NearbyLocationListener implements LocationListener {
	final RenmaiNearby nearby;
	NearbyLocationListener(RenmaiNearby nearby) {
		this.nearby = nearby;
	}
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			String strLog = String.format("您当前的位置:\r\n"
					+ "纬度:%f\r\n经度:%f", location.getLatitude(),
					location.getLongitude());
			AppUtils.logDebugLabeled("long", "strLog", strLog);
			
			RenmaiNearby.latitude = location.getLatitude() + "";
			RenmaiNearby.longitude = location.getLongitude() + "";
			
			// when we get info,close it
			RenmaiApp renmaiApp = (RenmaiApp) nearby.getApplication();
			renmaiApp.mapManager.getLocationManager().removeUpdates(
					nearby.mapLocationListener);
			renmaiApp.mapManager.stop();
		}
	}

}
