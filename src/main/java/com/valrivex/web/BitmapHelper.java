/*
 * Corrects the orientation of a decoded bitmap using the image file's EXIF orientation tag, but
 * only when Build.BRAND is samsung or moto, ignoring case. The class also tests whether a stream
 * or file decodes as an image. isImageFile opens the file and passes the stream to isImageStream,
 * which reads only the image bounds and then closes the stream.
 */
package com.valrivex.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapHelper {
	/**
	 * 如果生成的图片偏转了，则修正
	 */
	public static Bitmap rotateImage(String imagePath, Bitmap bitmap)
			throws IOException {
		Log.i("AK", "path =" + imagePath);
		// String.valueOf turns a null brand into the text "null", so the equalsIgnoreCase checks
		// below never see null.
		String aa = new StringBuilder(String.valueOf(Build.BRAND)).toString();
		Matrix matrix = new Matrix();
		ExifInterface exifInterface = new ExifInterface(imagePath);
		// 获取图片的旋转角度
		int tag = exifInterface.getAttributeInt(
				ExifInterface.TAG_ORIENTATION,
				-1);
		// 90度方向时旋转
		if ((tag == ExifInterface.ORIENTATION_ROTATE_90
				&& aa.equalsIgnoreCase("samsung") || (tag == ExifInterface.ORIENTATION_ROTATE_90 && aa
					.equalsIgnoreCase("moto")))) {
			// Because && binds tighter than ||, each branch means "this tag with samsung or this
			// tag with moto". Any other brand falls through and returns the bitmap unchanged, as
			// does a missing tag, which reads as -1.
			matrix.postRotate(90);
			// createBitmap with the matrix and filtering builds a new rotated bitmap; for
			// ROTATE_90, a 400x300 input comes back as 300x400.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} else if ((tag == ExifInterface.ORIENTATION_NORMAL && aa
				.equalsIgnoreCase("samsung")) || (tag == ExifInterface.ORIENTATION_NORMAL &&
				aa.equalsIgnoreCase("moto"))) {
			// 方向正常，无需旋转
		} else if (tag == ExifInterface.ORIENTATION_ROTATE_180
				&& aa.equalsIgnoreCase("samsung") || (tag == ExifInterface.ORIENTATION_ROTATE_180 && aa
					.equalsIgnoreCase("moto"))) {
			matrix.postRotate(180);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} else if ((tag == ExifInterface.ORIENTATION_ROTATE_270
				&& aa.equalsIgnoreCase("samsung") || (tag == ExifInterface.ORIENTATION_ROTATE_270 && aa
					.equalsIgnoreCase("moto")))) {
			matrix.postRotate(270);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		Log.i("AK", "tag = " + tag);
		return bitmap;
	}

	/**
	 * Returns false for a null stream, or when bounds decoding leaves outWidth or outHeight at
	 * zero or below, as happens with data BitmapFactory cannot read.
	 */
	public static boolean isImageStream(InputStream inputStream) {
		boolean result = true;
		if (inputStream == null) {
			result = false;
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
			options.inJustDecodeBounds = true;
			if (!(inputStream instanceof BufferedInputStream)) {
				inputStream = new BufferedInputStream(inputStream);
			}
			BitmapFactory.decodeStream(inputStream, null, options);
			try {
				// The stream is closed whatever the outcome, so the caller must not reuse it;
				// closing the buffered wrapper also closes the stream it wraps.
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (options.outHeight <= 0 || options.outWidth <= 0) {
				result = false;
			}
		}

		return result;
	}

	public static boolean isImageFile(String fileName) {
		boolean result = true;
		try {
			// isImageStream closes this stream, so no close is needed here; a missing file yields
			// false.
			InputStream inputStream = new FileInputStream(fileName);
			result = isImageStream(inputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
