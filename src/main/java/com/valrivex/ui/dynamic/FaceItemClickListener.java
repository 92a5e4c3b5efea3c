/*
 * Inserts a tapped face into the panel's text field as an image span scaled to 40 by 40 pixels,
 * laid over the face's name text.
 */
package com.valrivex.ui.dynamic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

/**
 * 表情点击监听
 * @title FaceItemClickListener
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
	final FaceInputPanel panel;

	FaceItemClickListener(FaceInputPanel faceInputPanel) {
		panel = faceInputPanel;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Bitmap bitmap = null;
		Bitmap bitmap2 = null;
		bitmap = BitmapFactory.decodeResource(panel.context.getResources(),
				panel.faceImageIds[position % panel.faceImageIds.length]);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float l = 40;
		// The scale factors map any source size to 40 pixels; a 60 by 80 image gets 0.667 and 0.5.
		matrix.postScale((float) l / width, (float) l / height);
		bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);

		ImageSpan imageSpan = new ImageSpan(panel.context, bitmap2);
		// The span covers the whole name, so the field's text holds the name characters while it
		// shows the picture.
		SpannableString spannableString = new SpannableString(panel.faceNames[position]);
		spannableString.setSpan(imageSpan, 0, panel.faceNames[position].length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// append adds the face at the end of the field, not at the cursor.
		panel.inputText.append(spannableString);
		System.out.println("edit的内容 = " + spannableString);
	}
}
