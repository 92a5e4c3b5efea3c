package com.valrivex.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valrivex.web.HttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the image at an http URL or a local path into a view: ImageViews get the bitmap, other
 * views get it as background. Bitmaps are kept in a memory cache shared by all loaders, and are
 * fetched on worker threads and shown on the main thread. While busy is true (a list is flinging)
 * only cached bitmaps are shown and nothing is fetched.
 */
public class ImageLoader {
	static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	static final ExecutorService pool = Executors.newFixedThreadPool(3);
	/** The last URL asked for each view, so a recycled row only shows its own image. */
	static final Map<View, String> targets = Collections.synchronizedMap(new WeakHashMap<View, String>());

	final Context context;
	final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void display(String url, View view, boolean busy) {
		request(url, view, busy, null);
	}

	public void displayImage(String url, View view, boolean busy) {
		request(url, view, busy, null);
	}

	public void load(String url, View view, boolean busy) {
		request(url, view, busy, null);
	}

	public void loadImage(String url, View view, boolean busy) {
		request(url, view, busy, null);
	}

	/**
	 * Fetches into the cache only.
	 */
	public void loadImage(String url) {
		if (cache.get(url) == null) {
			pool.execute(new LoadTask(this, url, null, null));
		}
	}

	public void preload(String url) {
		loadImage(url);
	}

	void request(String url, View view, boolean busy, ProgressBar bar) {
		if (url == null || url.length() == 0) {
			return;
		}
		targets.put(view, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			show(view, bitmap, bar);
		} else if (!busy) {
			if (bar != null) {
				bar.setVisibility(View.VISIBLE);
			}
			pool.execute(new LoadTask(this, url, view, bar));
		}
	}

	void show(View view, Bitmap bitmap, ProgressBar bar) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
		}
		if (bar != null) {
			bar.setVisibility(View.GONE);
		}
	}

	/**
	 * Every image and chat file download goes through here, to the server the app is set to.
	 */
	public static InputStream openStream(String url) throws IOException {
		return new URL(HttpClient.toServer(url)).openStream();
	}

	static Bitmap fetch(String url) throws IOException {
		Bitmap bitmap = cache.get(url);
		if (bitmap == null) {
			if (url.startsWith("http")) {
				InputStream in = openStream(url);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} else {
				bitmap = BitmapFactory.decodeFile(url);
			}
			if (bitmap != null) {
				cache.put(url, bitmap);
			}
		}
		return bitmap;
	}
}
