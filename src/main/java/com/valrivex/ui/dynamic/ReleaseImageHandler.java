/*
 * Adds each Bitmap delivered as message 1 to the static selectedImages list and rebuilds the photo
 * grid with a fresh PhotoGridAdapter over that list.
 */
package com.valrivex.ui.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.valrivex.ui.adapter.PhotoGridAdapter;

//接收图片后,将图片添加到UI
class ReleaseImageHandler extends Handler {
	final FriendsDynamicReleaseActivity activity;

	ReleaseImageHandler(FriendsDynamicReleaseActivity releaseActivity) {
		activity = releaseActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// A null obj leaves the list and grid untouched.
			if (null != msg.obj) {
				System.out.println("设置图像到界面");
				BitmapDrawable image = new BitmapDrawable((Bitmap) msg.obj);
				FriendsDynamicReleaseActivity.selectedImages.add(image);
				System.out.println("缓存中的图片数量" + FriendsDynamicReleaseActivity.selectedImages.size());
				// A new adapter is set for every image, so the grid always shows the full static
				// list; the third image yields a grid of three.
				PhotoGridAdapter adapter = new PhotoGridAdapter(activity, FriendsDynamicReleaseActivity.selectedImages);
				FriendsDynamicReleaseActivity.dynamicImageList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				System.out.println("设置成功");
			}
			break;
		}
	}
}
