/*
 * Toggles the face panel: when it is GONE it is shown and the soft keyboard hidden, otherwise it
 * is hidden and the keyboard requested for inputText.
 */
package com.valrivex.ui.dynamic;

import android.view.View;

/**
 * 表情展开点击回调监听
 * @title FaceToggleClickListener
 */
class FaceToggleClickListener implements View.OnClickListener {
	final FaceInputPanel panel;

	FaceToggleClickListener(FaceInputPanel faceInputPanel) {
		panel = faceInputPanel;
	}

	@Override
	public void onClick(View v) {
		if (panel.faceLayout.getVisibility() == View.GONE) {
			panel.faceLayout.setVisibility(View.VISIBLE);
			panel.inputMethodManager.hideSoftInputFromWindow(panel.inputText.getWindowToken(), 0);
		} else {
			panel.faceLayout.setVisibility(View.GONE);
			panel.inputMethodManager.showSoftInput(panel.inputText, 0);
		}
	}
}
