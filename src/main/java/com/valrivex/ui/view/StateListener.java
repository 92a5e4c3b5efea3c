/*
 * Callback with three outcomes: primary, secondary and tertiary.
 */
package com.valrivex.ui.view;

public interface StateListener {
	public void onPrimary();
	public void onSecondary();
	public void onTertiary();
}
