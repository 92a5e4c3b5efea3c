/*
 * Called by the network error dialog when its body is tapped.
 */
package com.valrivex.ui.view;

public interface RetryListener {
	public void onRetry();
}
