/*
 * Hosts a group's feed screen with two tabs, all posts and the user's own posts, each running as a
 * child activity whose window is embedded in contentLayout through the LocalActivityManager.
 * onCreate reads the group id from the launch intent, wires the header and tabs, then shows the
 * all-posts child. Tab clicks restyle the tabs with selectTab and swap the child with
 * startSubActivity, which passes the same gid on. The header's more button opens the release
 * screen, passing this group as the origin.
 */
package com.valrivex.ui.group;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.dynamic.FriendsDynamicReleaseActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GroupDynamicActivity
 * @Description: 圈子动态activity
 */
public class GroupDynamicActivity extends BaseActivity {

	private Context context;
	private TextView allTab, myTab;
	private LinearLayout contentLayout;
	/**
	 * Holds the two tab views; selectTab compares entries by identity with the clicked view, so
	 * only views added here are restyled.
	 */
	private List tabs;
	private int groupId;
	private LocalActivityManager localActivityManager = null;

	/**
	 * @Title: selectTab
	 * @Description: 选中tab
	 * @param v
	 */
	private void selectTab(View v) {
		// The clicked view keeps this background because the loop below clears backgrounds only on
		// the other tabs.
		v.setBackgroundResource(R.drawable.blunbtn2);
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i) == v) {
				((TextView) tabs.get(i)).setTextColor(getResources().getColor(android.R.color.white));
			} else {
				((TextView) tabs.get(i)).setBackgroundResource(0);
				((TextView) tabs.get(i)).setTextColor(getResources().getColor(android.R.color.black));
			}
		}
	}

	/**
	 * @Title: startSubActivity
	 * @Description: 动态列表加入布局
	 * @param tag
	 * @param activity
	 */
	private void startSubActivity(String tag, @SuppressWarnings("rawtypes") Class activity) {
		// Only one child window is shown at a time, so the previous decor view is removed before
		// the new one is added.
		contentLayout.removeAllViews();

		Bundle bundle = new Bundle();
		// Both child screens read gid from their own launch extras in onCreate, so it must be set
		// here.
		bundle.putInt("gid", groupId);

		Intent intent = new Intent(this, activity).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Tag "0" is used for the all-posts child and "1" for the user's posts; the manager keys
		// its children by this tag.
		Window window = localActivityManager.startActivity(tag, intent);
		contentLayout.addView(window.getDecorView());
	}

	/**
	 * @Title: initProgressDialog
	 * @Description: 初始化
	 */
	private void initProgressDialog() {
		allTab = (TextView) findViewById(R.id.group_dynamic_all);
		myTab = (TextView) findViewById(R.id.group_dynamic_my);

		tabs = new ArrayList();
		tabs.add(myTab);
		tabs.add(allTab);

		contentLayout = (LinearLayout) findViewById(R.id.group_content);
		localActivityManager = getLocalActivityManager();
	}

	/**
	 * @Title: initListeners
	 * @Description: 初始化监听
	 */
	private void initListeners() {
		myTab.setOnClickListener(this);
		allTab.setOnClickListener(this);

		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("圈子动态");
		moreButton.setText("发布");
		moreButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.group_dynamic_main);

		// getExtras returns null when the launching intent carries no extras, so callers must
		// always supply gid.
		groupId = getIntent().getExtras().getInt("gid");

		initHeadView();
		// This must run before initListeners, which sets listeners on the tab views it looks up.
		initProgressDialog();
		initListeners();

		// The all-posts child is shown first without calling selectTab, so no tab is highlighted
		// until one is clicked.
		startSubActivity("0", GroupDynamicAll.class);
	}

	@Override
	public void onResponse(String resultData, RequestType requestType) {

	}

	@Override
	public void onError(int flag, RequestType requestType) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.group_dynamic_my:
			selectTab(v);
			startSubActivity("1", GroupDynamicMine.class);
			break;
		case R.id.group_dynamic_all:
			selectTab(v);
			startSubActivity("0", GroupDynamicAll.class);
			break;
		case R.id.renmai_my_more_btn:
			Bundle extras = new Bundle();
			// fromMod and fromId pass this group to the release screen as the origin of the new
			// post.
			extras.putString("fromMod", "group");
			extras.putInt("fromId", groupId);
			AppUtils.startActivityWithBundle(context, FriendsDynamicReleaseActivity.class, extras);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	/**
	 * @see Activity#onKeyDown(int, KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
