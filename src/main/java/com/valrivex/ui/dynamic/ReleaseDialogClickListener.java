/*
 * Handles the image-source dialog choice: item 0 calls launchCamera and item 1 launchGallery, each
 * with the dialog; any other index does nothing.
 */
package com.valrivex.ui.dynamic;

import android.content.DialogInterface;

class ReleaseDialogClickListener implements DialogInterface.OnClickListener {
	final FriendsDynamicReleaseActivity activity;

	ReleaseDialogClickListener(FriendsDynamicReleaseActivity releaseActivity) {
		activity = releaseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.launchCamera(dialog);
			break;
		case 1:
			activity.launchGallery(dialog);
			break;
		}
	}
}
