/*
 * Receives the new checked state on each toggle.
 */
package com.valrivex.ui.view;

public interface ToggleListener {
	public void onToggle(boolean isChecked);
}
