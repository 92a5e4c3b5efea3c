/*
 * Copies each toggle of its switch straight into activity.prefs through setBellAttentionOn, so the
 * preference changes as the switch does.
 */
package com.valrivex.ui.more;

import android.widget.CompoundButton;

class MsgRemindOptionTwoListener implements CompoundButton.OnCheckedChangeListener{

	final MsgRemindActivity activity;
	MsgRemindOptionTwoListener(MsgRemindActivity activity){this.activity=activity;}

    @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			activity.prefs.setBellAttentionOn(isChecked);
	}

}
