/*
 * Creates the app-wide Baidu map manager once and ties location updates to the activity's visible
 * lifetime. onResume registers a LocationLogger and starts the manager, and onPause unregisters it
 * and stops the manager.
 */
package com.valrivex.test;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.valrivex.R;
import com.valrivex.app.MapGeneralListener;
import com.valrivex.app.RenmaiApp;

public class MyLocation extends Activity {
	LocationListener locationListener = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.aaamodel);

		RenmaiApp app = (RenmaiApp) this.getApplication();
		// The manager lives on the application object, so it is built and initialized only when
		// none exists yet.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(app.mapKey, new MapGeneralListener());
		}

		app.mapManager.start();

		locationListener = new LocationLogger(this);
	}

	protected void onPause() {
		RenmaiApp app = (RenmaiApp) this.getApplication();
		// Updates are removed before the manager stops, so the listener is not left registered
		// while paused.
		app.mapManager.getLocationManager().removeUpdates(locationListener);
		app.mapManager.stop();

		super.onPause();
	}

	protected void onResume() {

		RenmaiApp app = (RenmaiApp) this.getApplication();
		app.mapManager.getLocationManager().requestLocationUpdates(locationListener);
		app.mapManager.start();
		super.onResume();
	}
}
