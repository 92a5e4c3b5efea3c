/*
 * Inserts a tapped emoji into the chat input. The grid position picks a drawable, which is scaled
 * to 40 by 40 pixels, and a name whose first and last characters are dropped. The image is spanned
 * over that text, so the field shows the picture while its text keeps the name.
 */
package com.valrivex.ui.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

class EmojiClickListener implements AdapterView.OnItemClickListener {
	EmojiClickListener(ChatMainActivity activity) {
		this.mainActivity = activity;
	}

	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		// The position wraps by modulo on the id array, but the name array is indexed directly, so
		// the name array must cover every grid position.
		Bitmap bitmap = BitmapFactory.decodeResource(mainActivity
				.getResources(), mainActivity.expressionIds0[(arg2 % mainActivity.expressionIds0.length)]);

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// The factors map any size to 40 px; for example, an 80x60 bitmap gets 0.5 and about
		// 0.667.
		float scaleWidht = (float) 40 / width;
		float scaleHeight = (float) 40 / height;

		matrix.postScale(scaleWidht, scaleHeight);

		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);

		ImageSpan imageSpan = new ImageSpan(mainActivity.context, resizeBitmap);

		// For a 7-character name the text keeps characters 1 to 5, giving length 5, and the span
		// below covers 0 to 5, which is the whole text.
		SpannableString spannableString = new SpannableString(
				mainActivity.expressionNames0[arg2].substring(
						1, mainActivity.expressionNames0[arg2].length() - 1));

		spannableString.setSpan(imageSpan, 0,
						mainActivity.expressionNames0[arg2].length() - 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mainActivity.inputEdit.append(spannableString);
		System.out.println("edit的内容 = " + spannableString);
	}

	final ChatMainActivity mainActivity;
}
