/*
 * Click handler that sets the app-wide RenmaiApp.hasCameraImage flag to true and then finishes the
 * ChatCameraResultActivity it was built with.
 */
package com.valrivex.ui.chat;

import android.view.View;

import com.valrivex.app.RenmaiApp;

class CameraResultFinishListener implements View.OnClickListener {
	final ChatCameraResultActivity activity;

	CameraResultFinishListener(ChatCameraResultActivity chatcameraresultactivity) {
		activity = chatcameraresultactivity;
	}

	@Override
	public void onClick(View view) {
		RenmaiApp.hasCameraImage = true;
		activity.finish();
	}
}
