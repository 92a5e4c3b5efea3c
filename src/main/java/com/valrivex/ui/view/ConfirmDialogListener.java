/*
 * Receives ConfirmDialog taps on ok, cancel or the single button.
 */
package com.valrivex.ui.view;

public interface ConfirmDialogListener {
	public void onOk(ConfirmDialog dialog);
	public void onCancel(ConfirmDialog dialog);
	public void onSingle(ConfirmDialog dialog);
}
