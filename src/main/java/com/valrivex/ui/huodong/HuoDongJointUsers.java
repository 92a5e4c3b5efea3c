/*
 * Lists the members who joined an event. The ListView is filled from the application-wide list
 * returned by RenmaiApp.getJointUsers, through a PosterGridAdapter. onCreate runs initViews before
 * initAdapter because listView is assigned in initViews. The network callbacks do nothing, and the
 * return button finishes the screen.
 */
package com.valrivex.ui.huodong;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.ui.adapter.PosterGridAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

/**
 * @Title: HuoDongJointUsers.java
 */

public class HuoDongJointUsers extends BaseActivity {

	private void initAdapter() {
		RenmaiApp app = (RenmaiApp) getApplication();
		final ArrayList users = RenmaiApp.getJointUsers();
		PosterGridAdapter adapter = new PosterGridAdapter(this, users);
		backButton.setOnClickListener(this);
		// The header's extra button has no use on this screen, so it is hidden.
		moreButton.setVisibility(View.GONE);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		// Sets up the shared header from BaseActivity, which provides titleView, backButton and
		// moreButton.
		initHeadView();
		titleView.setText("活动成员");
		listView = (ListView) findViewById(R.id.rt_listview);
	}

	private ListView listView;

	@Override
	public void onResponse(String responseString, RequestType requestType) {

	}

	@Override
	public void onError(int errorCode, RequestType requestType) {

	}

	@Override
	public void onClick(View v) {
		// The superclass handles the click first, then the return button closes the screen.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jointusers);
		initViews();
		initAdapter();
	}

}
