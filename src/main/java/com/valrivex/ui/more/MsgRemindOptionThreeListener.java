/*
 * Copies each toggle of its switch straight into activity.prefs through setShakeAttentionOn, so
 * the preference changes as the switch does.
 */
package com.valrivex.ui.more;

import android.widget.CompoundButton;

class MsgRemindOptionThreeListener implements CompoundButton.OnCheckedChangeListener{

	final MsgRemindActivity activity;
	MsgRemindOptionThreeListener(MsgRemindActivity activity){this.activity=activity;}

    @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			activity.prefs.setShakeAttentionOn(isChecked);
	}

}
