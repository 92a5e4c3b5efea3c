/*
 * Opens the shared gallery activity for the tapped image message. It fills the adapter's two
 * shared lists with one thumbnail and one full image, passes them in a Bundle, then clears them
 * and plays a slide-in transition.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;

class ImageMsgGalleryListener implements View.OnClickListener {

	final ChatMsgAdapter adapter;
	
	ImageMsgGalleryListener(ChatMsgAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {

		MsgEntity message = (MsgEntity) v.getTag(R.id.tag_second);

		// Each list gets exactly one entry per tap, so the gallery shows only this image.
		adapter.pendingList.add(message.getSmallImage());
		// For a message where isComMeg() is true, the content string is used as the full image in
		// place of getBigImage().
		if (message.isComMeg()) {
			adapter.recentList.add(message.getContent());
		} else {
			adapter.recentList.add(message.getBigImage());
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("SmallImageUrls", adapter.pendingList);
		bundle.putStringArrayList("imageUrls", adapter.recentList);
		AppUtils.startActivityWithBundle(adapter.context,
				CommonGalleryActivity.class, bundle);
		// The shared lists are cleared after the launch so the next tap starts from empty lists.
		adapter.recentList.clear();
		adapter.pendingList.clear();
		((Activity) adapter.context).overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);

	}
}
