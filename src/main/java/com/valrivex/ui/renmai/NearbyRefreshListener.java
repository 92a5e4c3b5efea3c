/*
 * When onAction fires, asks RenmaiNearby for nearby users again, using its current sexFilter.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.SimpleCallback;

class NearbyRefreshListener implements SimpleCallback {
	final RenmaiNearby nearby;
	NearbyRefreshListener(RenmaiNearby nearby) {
		this.nearby = nearby;
	}
	@Override
	public void onAction() {
		nearby.requestNearby(nearby.sexFilter);
	}
}
