/*
 * Closes the camera result screen on click: it clears the app-wide hasCameraImage flag, finishes
 * the activity, then plays a left-to-right exit animation.
 */
package com.valrivex.ui.chat;

import android.view.View;

import com.valrivex.R;
import com.valrivex.app.RenmaiApp;

class CameraResultCloseListener implements View.OnClickListener {

	final ChatCameraResultActivity activity;

	CameraResultCloseListener(ChatCameraResultActivity actx) {
		this.activity = actx;
	}

	@Override
	public void onClick(View v) {
		RenmaiApp.hasCameraImage = false;
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}
}
