/*
 * Passes a retry from a RetryListener source to its activity, which shows its dialog in response.
 */
package com.valrivex.ui.main;

import com.valrivex.ui.view.RetryListener;

class ActivityRefreshListener implements RetryListener {
	final BaseActivity activity;

	ActivityRefreshListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.showDialog();
	}

}
