/*
 * Inserts the tapped second-page expression into the chat input. The drawable from expressionIds2
 * is decoded and scaled to 40 by 40 pixels, then wrapped in an image span over the
 * expressionNames2 entry with its first and last characters removed.
 */
package com.valrivex.ui.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

class SecondPageItemClickListener implements AdapterView.OnItemClickListener {
	final ExpressionPageChangeListener pageListener;

	SecondPageItemClickListener(ExpressionPageChangeListener listener) {
		this.pageListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bitmap bitmap = BitmapFactory.decodeResource(
				pageListener.activity.getResources(),
				pageListener.activity.expressionIds2[position
						% pageListener.activity.expressionIds2.length]);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so any source size ends as 40 by 40; a 20 by 20 drawable
		// is doubled on both axes.
		float scaleW = (float) 40 / width;
		float scaleH = (float) 40 / height;
		matrix.postScale(scaleW, scaleH);
		Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		ImageSpan imageSpan = new ImageSpan(pageListener.activity.context,
				bitmapNew);
		String str = pageListener.activity.expressionNames2[position];
		// The span runs from 0 to the name's length minus 2, which is the full length of the
		// trimmed text, so the whole inserted word shows as the image.
		SpannableString spBulider = new SpannableString(str.substring(1,
				str.length() - 1));
		spBulider.setSpan(imageSpan, 0,
				(pageListener.activity.expressionNames2[position])
						.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		pageListener.activity.inputEdit.append(spBulider);

		System.out.println("edit的内容 = " + spBulider);
	}
}
