/*
 * Handles ConfirmDialog buttons for RenmaiNearby. OK stops the load-more, calls loadAll, requests
 * nearby users with the current sexFilter, starts the location client and closes the dialog.
 * Cancel only closes the dialog, and the single button does nothing.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class NearbyDialogListener implements ConfirmDialogListener {
	final RenmaiNearby nearby;
	NearbyDialogListener(RenmaiNearby nearby) {
		this.nearby = nearby;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		nearby.listView.stopLoadMore();
		nearby.loadAll();
		nearby.requestNearby(nearby.sexFilter);
		nearby.mLocationClient.start();
		dialog.cancel();
	}

	@Override
	public void onCancel(ConfirmDialog dialog) {
		dialog.cancel();
	}

	@Override
	public void onSingle(ConfirmDialog dialog) {
		
	}
}
