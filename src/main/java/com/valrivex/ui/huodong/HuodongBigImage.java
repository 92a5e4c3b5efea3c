/*
 * Shows the application's picture list as a full-screen gallery of large images, with one dot
 * indicator per picture. onCreate drops the title bar, sets the layout, then calls initViews and
 * setupGallery in that order. initViews must come first because setupGallery writes into the
 * dotViews and bigImageUrls lists it creates. setupGallery adds the dots, sets the selection
 * listener and gives the big-image URLs to a GalleryAdapter.
 */
package com.valrivex.ui.huodong;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.Pic;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.adapter.GalleryAdapter;
import com.valrivex.ui.view.CommonGuideGallery;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @Title: HuodongBigImage.java
 */

public class HuodongBigImage extends Activity {

	private CommonGuideGallery gallery;
	private LinearLayout dotsLayout;
	private RenmaiApp app;
	private ArrayList pics;
	private ArrayList bigImageUrls;
	private ImageLoader imageLoader;
	/**
	 * Dots in picture order, so index i belongs to pics.get(i).
	 */
	ArrayList<ImageView> dotViews;
	int selectedIndex;
	String tag = "HuodongBigImage";

	private void setupGallery() {
		app = (RenmaiApp) getApplication();
		pics = app.getPics();
		System.out.println(pics);
		// One dot per picture. An empty list adds none and gives the gallery an empty adapter.
		for (int i = 0; i < pics.size(); i++) {
			ImageView img = new ImageView(this);
			img.setImageResource(R.drawable.dot_normal);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// LayoutParams values are in pixels, so each dot is 20x20 px with a 20 px gap on its
			// left.
			lp.leftMargin = 20;
			lp.width = 20;
			lp.height = 20;
			dotsLayout.addView(img, lp);
			dotViews.add(img);
			AppUtils.logDebug(tag, String.valueOf(dotViews.size()));
		}

		// The listener gets this activity, so it can reach dotViews.
		gallery.setOnItemSelectedListener(new HuodongBigImageSelectedListener(
				this));
		ArrayList urls = collectBigImages();
		// The same URL list is passed as both of the first two arguments.
		GalleryAdapter galleryAdapter = new GalleryAdapter(urls, urls, this);
		gallery.setAdapter(galleryAdapter);
	}

	/**
	 * Appends each picture's big-image URL, in list order, to the field list created in initViews,
	 * and returns that same list.
	 */
	private ArrayList collectBigImages() {
		Iterator iterator = pics.iterator();
		while (iterator.hasNext()) {
			Pic pic = (Pic) iterator.next();
			bigImageUrls.add(pic.getBigImage());
		}
		return bigImageUrls;
	}

	private void initViews() {
		imageLoader = new ImageLoader(this);
		dotViews = new ArrayList();
		bigImageUrls = new ArrayList();
		gallery = (CommonGuideGallery) findViewById(R.id.gallery);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_showbigimage);
		initViews();
		setupGallery();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
