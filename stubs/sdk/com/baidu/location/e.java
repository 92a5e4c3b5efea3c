// Stand-in for the Baidu location SDK's LocationClient under its renamed name (com.baidu.location.e): keeps its listener; the app never starts it, so it never reports. Not the real SDK.
package com.baidu.location;

import android.content.Context;

public class e {
	private c_2 listener;

	public e(Context context) {
	}

	/** Registers the listener. */
	public void b(c_2 listener) {
		this.listener = listener;
	}

	/** Stops the client. */
	public void b() {
		listener = null;
	}
}
