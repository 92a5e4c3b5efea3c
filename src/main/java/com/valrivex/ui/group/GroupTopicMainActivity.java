/*
 * Hosts three topic tabs (all, featured, mine), each run as a child activity through
 * LocalActivityManager. The window of the chosen child is placed inside contentContainer. Clicking
 * a tab highlights it with selectTab and loads its activity with switchTo under the tag "0", "1"
 * or "2", and onCreate opens tag "0" first.
 */
package com.valrivex.ui.group;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：圈子主题：全部、精华、我的
 */
public class GroupTopicMainActivity extends BaseActivity {

	// 要使用的属性
	private LinearLayout contentContainer;
	/**
	 * Holds the three tab views in the order all, featured, mine, so that selectTab can clear the
	 * ones that are not chosen.
	 */
	private List tabs;
	private LocalActivityManager activityManager = null;
	private TextView allTab, choiceTab, myTab;

	/**
	 * Views are compared by reference, so only the clicked tab keeps bg_l, and resource 0 removes
	 * the other tabs' backgrounds.
	 */
	private void selectTab(View tabView) {
		tabView.setBackgroundResource(R.drawable.bg_l);
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i) != tabView) {
				// common unselected background
				((TextView) tabs.get(i)).setBackgroundResource(0);
			}
		}
	}

	private void switchTo(String tag, Class clz) {
		// The old child's view is removed first, so the container only ever shows one child
		// window.
		contentContainer.removeAllViews();
		Intent intent = new Intent(this, clz)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The tag names the child inside the manager, so each tab uses its own tag.
		Window subActivity = activityManager.startActivity(tag, intent);
		contentContainer.addView(subActivity.getDecorView());
	}

	/**
	 * 初始化控件
	 */
	private void initProgressDialog() {
		choiceTab = (TextView) findViewById(R.id.bt_group_topic_choice);
		myTab = (TextView) findViewById(R.id.bt_group_topic_my);
		allTab = (TextView) findViewById(R.id.bt_group_topic_all);

		tabs = new ArrayList();
		tabs.add(allTab);
		tabs.add(choiceTab);
		tabs.add(myTab);
		contentContainer = (LinearLayout) findViewById(R.id.group_topic_content);
		// Must be set before switchTo runs, which onCreate guarantees by calling this method
		// first.
		activityManager = this.getLocalActivityManager();
	}

	private void bindListeners() {
		choiceTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
		myTab.setOnClickListener(this);
	}

	@Override
	public void onError(int errorCode, RequestType type) {

	}

	@Override
	public void onResponse(String response, RequestType type) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_group_topic_all:
			selectTab(v);
			switchTo("0", GroupTopicAllActivity.class);
			break;
		case R.id.bt_group_topic_choice:
			selectTab(v);
			switchTo("1", GroupTopicChoiceActivity.class);
			break;
		case R.id.bt_group_topic_my:
			selectTab(v);
			switchTo("2", GroupTopicMyActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_topic);
		// 初始化控件
		initProgressDialog();
		// 设置事件监听器
		bindListeners();
		// The first tab's content opens without calling selectTab, so no tab is highlighted until
		// the user clicks one.
		switchTo("0", GroupTopicAllActivity.class);
	}
}
