/*
 * Shows a three-page image pager with a title line and three dots, fed by a business list kept in
 * a local item cache. onCreate posts message 3 to handler6 when cached items exist, then always
 * requests the list from the server. A successful reply replaces the whole cache and posts message
 * 3 again, or 4 when parsing yields no list. Between onStart and onStop a single-thread scheduler
 * runs BusinessGalleryAutoScroller every two seconds. The fields are package-visible, so helper
 * classes in this package can reach them.
 */
package com.valrivex.ui.business;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.dao2.ItemService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.BusinessParser;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.ui.login.LoginUserHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessGallery extends BaseActivity {

	ViewPager viewPager;
	List views;
	String[] titles;
	List dots;

	TextView titleText;
	ImageLoader imageLoader;
	int currentIndex = 0;

	/**
	 * A new scheduler is created in each onStart and shut down in the matching onStop.
	 */
	private ScheduledExecutorService scheduler;
	private final int msgCache = 1;
	private final int msgNetwork = 2;
	private final int msgEmpty = 3;
	List galleryList = null;

	/**
	 * Requests the list with only the user's credentials. The reply is handled in onResponse.
	 */
	private void initProgressDialog() {

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		sendGetRequest(AppConfig.BUSINESS_PTOP_LIST_URL, params,
				RequestType.BUSINESS_GETBUSINESSPTOPLIST);
	}

	@Override
	public void onResponse(String responseString, RequestType requestType) {
		try {
			JSONObject root = new JSONObject(responseString);
			// Other success values and JSON parse errors post nothing, so the cached items stay in
			// place.
			if (root.getInt("success") == 1) {
				galleryList = BusinessParser.parsePtopList(responseString);
				if (galleryList != null) {
					// The old items are cleared before the new list is saved, so the cache holds
					// only the latest reply.
					ItemService.clearItems(getApplicationContext());
					ItemService.saveItems(getApplicationContext(), galleryList);
					Message msg = new Message();
					// Uses the same code as the cache path in onCreate, so the handler redraws
					// from galleryList either way.
					msg.what = 3;
					handler6.sendMessage(msg);
				} else {
					handler6.sendEmptyMessage(4);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_gallry);

		galleryList = ItemService.getItems(getApplicationContext());
		if (galleryList != null) {
			handler6.sendEmptyMessage(3);
		}

		// The server is asked even when the cache was found, so fresh data can replace the cached
		// items.
		initProgressDialog();

		// All three titles start as null, so titleText gets null below until something fills the
		// array.
		titles = new String[3];

		dots = new ArrayList();
		dots.add(findViewById(R.id.business_all_dot0));
		dots.add(findViewById(R.id.business_all_dot1));
		dots.add(findViewById(R.id.business_all_dot2));

		views = new ArrayList();
		// Three placeholder pages with the loading image, one for each dot.
		for (int i = 0; i < 3; i++) {
			ImageView view = new ImageView(getApplicationContext());
			view.setImageResource(R.drawable.businessloadingimage);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			views.add(view);
		}

		titleText = (TextView) findViewById(R.id.business_all_tv_title);
		titleText.setText(titles[0]);

		viewPager = (ViewPager) findViewById(R.id.vp_business_all);
	}

	Handler handler6 = new BusinessGalleryHandler(this);

	@Override
	protected void onStart() {
		// The first scroll step runs after one second, and the next ones every two seconds.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new BusinessGalleryAutoScroller(this), 1,
				2, TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// After shutdown, no further periodic runs start, so scrolling stops while the activity is
		// not visible.
		scheduler.shutdown();
		super.onStop();
	}

}
