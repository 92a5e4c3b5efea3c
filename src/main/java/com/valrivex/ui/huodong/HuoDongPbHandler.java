/*
 * On message 1 wraps the delivered Bitmap in a BitmapDrawable, appends it to images and maps it to
 * picturePath in params.
 */
package com.valrivex.ui.huodong;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class HuoDongPbHandler extends Handler {

	final HuoDongPbActivity activity;

	HuoDongPbHandler(HuoDongPbActivity huoDongPbActivity) {
		this.activity = huoDongPbActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1 /* 获取远程图片成功 */:
			// 将获取到的Bitmap放在拾取器列表中
			Bitmap image = (Bitmap) msg.obj;
			BitmapDrawable drawable = new BitmapDrawable(image);
			activity.images.add(drawable);
			// picturePath is read when the message is handled, not when it was sent.
			activity.params.put(drawable, activity.picturePath);
			break;
		}
	}

}
