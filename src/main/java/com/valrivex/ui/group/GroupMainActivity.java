/*
 * Hosts three group tabs (recommend, all and mine) in one screen. A tab click highlights that tab
 * and starts its activity through the LocalActivityManager, placing that activity's window in the
 * group_content layout. The screen opens on the recommend content, and the create button opens
 * GroupInviteActivity. The static topTitle gives other classes the title view of the newest
 * instance.
 */
package com.valrivex.ui.group;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

public class GroupMainActivity extends BaseActivity {

	/**
	 * Static, so other classes can reach it; it holds the title view of the latest instance
	 * created, until that instance is destroyed.
	 */
	public static TextView topTitle;
	private Button backButton;
	private Button createButton;
	private TextView allTab;
	private TextView mineTab;
	private TextView recommendTab;
	private List tabs;
	private LinearLayout contentLayout;
	private LocalActivityManager activityManager = null;
	private Context context;

	/**
	 * Compares by identity: the clicked tab gets the bg_l background and white text, and every
	 * other tab gets no background and black text.
	 */
	private void selectTab(View v) {
		// UI:设置点中按钮的背景图，其他按钮的背景图为0
		v.setBackgroundResource(R.drawable.bg_l);
		// set text color, set BG = 0
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i) == v) {
				((TextView) tabs.get(i)).setTextColor(getResources().getColor(
						android.R.color.white));
			} else {
				((TextView) tabs.get(i)).setBackgroundResource(0);
				((TextView) tabs.get(i)).setTextColor(getResources().getColor(
						android.R.color.black));
			}
		}
	}
	/**
	 * The id keys the embedded activity in the LocalActivityManager, so each tab keeps its own
	 * record: recommend "0", mine "1", all "2". Removing all views first means only one tab's
	 * window is shown at a time.
	 */
	private void switchContent(String id, Class cls) {
		// 移除之前显示的view
		contentLayout.removeAllViews();
		// 创建intent对象，目的是显示这个intent对应的activity
		Intent intent = new Intent(this, cls);
		// 把intent对应的activity转化成view

		Window sub = activityManager.startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		contentLayout.addView(sub.getDecorView());
	}

	private void initProgressDialog() {
		backButton = (Button) findViewById(R.id.group_back);
		createButton = (Button) findViewById(R.id.group_btn_create);
		allTab = (TextView) findViewById(R.id.bt_group_all);
		mineTab = (TextView) findViewById(R.id.bt_group_mygp);
		recommendTab = (TextView) findViewById(R.id.bt_group_recommond);
		tabs = new ArrayList();
		tabs.add(allTab);
		tabs.add(mineTab);
		tabs.add(recommendTab);
		contentLayout = (LinearLayout) findViewById(R.id.group_content);
		// Must be set before the first switchContent call in onCreate.
		activityManager = getLocalActivityManager();
		topTitle = (TextView)findViewById(R.id.group_main_toptitle);
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		allTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
		recommendTab.setOnClickListener(this);
		createButton.setOnClickListener(this);
	}

	@Override
	public void onError(int code, RequestType requestType) {
	}
	
	@Override
	public void onResponse(String responseText, RequestType requestType){
		
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.group_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.group_btn_create:
			// 创建群
			startActivity(new Intent(context, GroupInviteActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.bt_group_recommond:
			selectTab(v);
			switchContent("0", GroupRecommendActivity.class);
			break;
		case R.id.bt_group_all:
			selectTab(v);
			switchContent("2", GroupAllActivity.class);
			break;
		case R.id.bt_group_mygp:
			selectTab(v);
			switchContent("1", GroupMineActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.group_main);
		initProgressDialog();
		setListeners();
		// Only the content is switched; tab styling stays as the layout defines it until a tab is
		// clicked.
		switchContent("0", GroupRecommendActivity.class);
	}

	@Override
	protected void onDestroy() {
		// Clears the static only while it still points at this instance's view, so destroying an
		// older instance keeps a newer instance's title.
		if (topTitle == findViewById(R.id.group_main_toptitle)) {
			topTitle = null;
		}
		super.onDestroy();
	}

}
