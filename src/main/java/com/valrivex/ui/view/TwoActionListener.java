/*
 * Callback pair for a confirm or cancel choice.
 */
package com.valrivex.ui.view;

public interface TwoActionListener {
	public void onConfirm();
	public void onCancel();
}
