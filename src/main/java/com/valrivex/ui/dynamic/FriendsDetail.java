/*
 * Shows a single post, loaded locally through FriendsService using the "weiboId" extra, as a
 * one-item list. If no post is found, it shows a toast and finishes. Broadcasts of type "comment"
 * or "favor" append a clone of the object held in WeiboNotifyCallback to each matching post in the
 * shared AppConfig.dynamicList and refresh AppConfig.dynamicAdapter. The activity also stores
 * itself in AppConfig.friendsDetail.
 */
package com.valrivex.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.connection.data.WeiboNotifyCallback;
import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.adapter.FriendsDynamicAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.util.List;
import java.util.Vector;

public class FriendsDetail extends BaseActivity {
	/**
	 * Holds at most the one post loaded in initProgressDialog.
	 */
	private Vector dynamics = new Vector();
	private RTPullListView1 listView;
	private FriendsDynamicAdapter adapter;
	private int weiboId;
	private Context context;

	private void initProgressDialog() {
		Bundle bundle = new Bundle();
		// The new Bundle created above is replaced at once by the intent's extras.
		bundle = this.getIntent().getExtras();

		AppUtils.logDebugLabeled("long", "bundle", bundle);
		weiboId = bundle.getInt("weiboId");

		FriendsDynamic dynamic = FriendsService.getDynamic(context, weiboId);
		if (dynamic != null) {
			dynamics.add(dynamic);

			adapter = new FriendsDynamicAdapter(this, dynamics);
			listView = (RTPullListView1) this.findViewById(R.id.friends_listview);
			listView.setAdapter(adapter);
		} else {
			AppUtils.showShortToast(context, "该动态已删除");
			// finish only marks the activity to close, so onCreate still goes on to initHeadView
			// and setupTitleBar after this.
			this.finish();
		}

	}

	@Override
	protected void onReceiveBroadcast(Intent intent) {
		String type = intent.getStringExtra("type");

		if (type.equals("comment")) {
			// This updates the shared AppConfig list and adapter, not this activity's own dynamics
			// and adapter. Every post whose id matches gets its own clone, and the adapter is
			// notified once per match.
			for (FriendsDynamic dynamic : (List<FriendsDynamic>) AppConfig.dynamicList) {
				if (dynamic.getWeiboId() == WeiboNotifyCallback.comment.getWeiboId()) {
					FriendsComment addComment = (FriendsComment) WeiboNotifyCallback.comment.clone();
					dynamic.getComments().add(addComment);
					AppConfig.dynamicAdapter.notifyDataSetChanged();
				}
			}
		} else if (type.equals("favor")) {
			for (FriendsDynamic dynamic : (List<FriendsDynamic>) AppConfig.dynamicList) {
				if (dynamic.getWeiboId() == WeiboNotifyCallback.favor.getWeiboId()) {
					FriendsFavor addFavor = (FriendsFavor) WeiboNotifyCallback.favor.clone();
					dynamic.getFavors().add(addFavor);
					AppConfig.dynamicAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onError(int type, RequestType errorData) {

	}

	@Override
	public void onResponse(String result, RequestType responseData) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int vID = v.getId();
		switch (vID) {
		case R.id.renmai_my_return_btn:
			this.finish();
			break;
		}
	}

	private void setupTitleBar() {
		moreButton.setVisibility(View.INVISIBLE);
		titleView.setText("详情");
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_list);
		// context has to be set before initProgressDialog, which passes it to FriendsService and
		// to the toast.
		context = this;
		
		registerBroadcast();
		initProgressDialog();
		
		initHeadView(); // 获得头部按钮
		setupTitleBar();

		AppConfig.friendsDetail = this;
	}

}
