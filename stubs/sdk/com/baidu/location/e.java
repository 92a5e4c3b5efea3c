// Stand-in for the Baidu location SDK's LocationClient under its renamed name (com.baidu.location.e): once started, reports positions from Android's location service to its listener on the main thread. Not the real SDK.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class e {
	private final LocationManager manager;
	private final Handler main = new Handler(Looper.getMainLooper());
	private c_2 listener;
	private final LocationListener relay = new LocationListener() {
		public void onLocationChanged(Location fix) {
			report(fix);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	public e(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Registers the listener. */
	public void b(c_2 listener) {
		this.listener = listener;
	}

	/** Starts the client: the newest known fix at once, then updates from every enabled provider. */
	public void start() {
		Location last = null;
		for (String provider : manager.getProviders(true)) {
			manager.requestLocationUpdates(provider, 10000L, 0f, relay, Looper.getMainLooper());
			Location fix = manager.getLastKnownLocation(provider);
			if (fix != null && (last == null || fix.getTime() > last.getTime())) {
				last = fix;
			}
		}
		if (last != null) {
			report(last);
		}
	}

	/** Stops the client. */
	public void b() {
		manager.removeUpdates(relay);
		listener = null;
	}

	private void report(final Location fix) {
		main.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.a(new a_2(fix.getLatitude(), fix.getLongitude()));
				}
			}
		});
	}
}
