/*
 * Toggle listener for the circle settings screen that only shows a short toast naming the new on
 * or off state. It saves nothing.
 */
package com.valrivex.ui.chat;

import android.widget.Toast;

import com.valrivex.ui.view.ToggleListener;

/**
 * The activity reference is needed only for its application context when building the toast.
 */
class CircleSettingSwitchListener implements ToggleListener {
	final ChatCircleSettingActivity activity;

	CircleSettingSwitchListener(ChatCircleSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean on) {
		if (on) {
			Toast.makeText(activity.getApplicationContext(),"开关为开启状态", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "开关为关闭状态",Toast.LENGTH_SHORT).show();
		}
	}
}
