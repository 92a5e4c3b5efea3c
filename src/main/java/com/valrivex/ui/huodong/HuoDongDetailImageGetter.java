/*
 * Supplies drawables for images in HTML text: it downloads each source URL on the calling thread,
 * falls back to the loadingimage resource when that fails, and sizes the result to its intrinsic
 * dimensions.
 */
package com.valrivex.ui.huodong;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * html中图片地址获取
 */
class HuoDongDetailImageGetter implements Html.ImageGetter {

	final HuoDongDetailActivity activity;

	HuoDongDetailImageGetter(HuoDongDetailActivity huoDongDetailActivity) {
		this.activity = huoDongDetailActivity;
	}

	@Override
	public Drawable getDrawable(String source) {
		AppUtils.logDebug(activity.logTag, source);
		Drawable drawable = null;
		URL url;
		InputStream is = null;
		try {
			url = new URL(source);
			is = url.openStream();
			drawable = Drawable.createFromStream(is, "");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream whether or not decoding succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// This covers both an IOException and a stream that could not be decoded.
		if (drawable == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.loadingimage);
			drawable = new BitmapDrawable(bitmap);
		}

		// Html lays out images by their bounds, so intrinsic size shows the image unscaled.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		return drawable;
	}

}
