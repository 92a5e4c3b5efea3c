package com.valrivex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

/**
 * App folders under external storage ("renmai/..."). Every directory getter creates the folder
 * and returns its path ending in '/', so file names are appended directly.
 */
@SuppressLint("SimpleDateFormat")
public class StorageUtils {

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	private static String dir(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "renmai/" + name);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	public static String getRecDir() {
		return dir("rec");
	}

	public static String getCacheDir() {
		return dir("cache");
	}

	public static String getCardDir() {
		return dir("card");
	}

	public static String getActivityDir() {
		return dir("activity");
	}

	public static String getDcimDir() {
		return dir("dcim");
	}

	public static String getWallpaperDir() {
		return dir("wallpaper");
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isNetworkAvailable(Context context) {
		return AppUtils.isNetworkAvailable(context);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The largest power of two that keeps both sides at least reqWidth x reqHeight.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * Copies src into dir under the same file name and returns the copy's path, or null on failure.
	 */
	public static String copyFileTo(String src, String dir) {
		File dest = new File(dir, new File(src).getName());
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
			return dest.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	public static String copyFileToTemp(String src) {
		return copyFileTo(src, getCacheDir());
	}

	/**
	 * Decodes the file subsampled to no less than width x height; scaleBitmap crops it after.
	 */
	public static Bitmap decodeBitmap(String path, int width, int height, ScaleMode mode) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmap(String path, int width, int height, ScaleMode mode) {
		return decodeBitmap(path, width, height, mode);
	}

	/**
	 * CROP: scales so the bitmap covers width x height, then cuts the centre.
	 */
	public static Bitmap scaleBitmap(Bitmap src, int width, int height, ScaleMode mode) {
		float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(src, Math.max(width, Math.round(src.getWidth() * scale)),
				Math.max(height, Math.round(src.getHeight() * scale)), true);
		return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2,
				(scaled.getHeight() - height) / 2, width, height);
	}

	/**
	 * Deletes the photos the publish screen left in the app folder, on a worker thread.
	 */
	public static void clearRootFilesAsync() {
		new Thread() {
			public void run() {
				File[] files = new File(Environment.getExternalStorageDirectory(), "renmai").listFiles();
				if (files != null) {
					for (File f : files) {
						if (f.isFile()) {
							f.delete();
						}
					}
				}
			}
		}.start();
	}
}
