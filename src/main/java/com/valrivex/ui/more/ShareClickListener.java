/*
 * Starts the activity's Weibo share, then closes its menu popup.
 */
package com.valrivex.ui.more;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final QuickMarkCardActivity activity;
	ShareClickListener(QuickMarkCardActivity act){this.activity=act;}

	@Override
	public void onClick(View view) {
		activity.shareToWeibo();
		activity.menuPopup.dismiss();
	}
}
