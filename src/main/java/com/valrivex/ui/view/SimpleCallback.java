/*
 * Declares a single action with no arguments, invoked through onAction.
 */
package com.valrivex.ui.view;

public interface SimpleCallback {
	public void onAction();
}
