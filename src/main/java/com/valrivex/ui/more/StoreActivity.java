/*
 * Shows a three-tab screen for business, information and topic content, with each tab hosted as a
 * child activity inside one container. onCreate finds the tab views and the container, takes the
 * local activity manager, and opens the business tab. A tab click highlights its TextView through
 * selectTab and swaps the container's content through showTab. showTab starts the tab's activity
 * under a fixed id of "0", "1" or "2" and adds that window's decor view. The header back button
 * finishes with a slide-right animation.
 */
package com.valrivex.ui.more;

import android.app.LocalActivityManager;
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

/**
 * 周边
 */
public class StoreActivity extends BaseActivity {
	
	private TextView businessTab;
	private TextView informationTab;
	private TextView topicTab;
	private Button backButton9;
	
	private LinearLayout container = null;
	/**
	 * The three tab TextViews. selectTab compares against them by reference, and the list must
	 * exist before the first selectTab call.
	 */
	private ArrayList tabs = null;
	private LocalActivityManager activityManager = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_store);
		// initProgressDialog builds tabs and finds container, which selectTab and showTab both
		// need, so it must run before them.
		initProgressDialog();
		activityManager = getLocalActivityManager();
		selectTab(businessTab);
		showTab("0", StoreBusinessActivity.class);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		tabs = null;
	}
	
	private void selectTab(View view){
		// The chosen tab gets the highlight background before the loop. The loop then whitens the
		// chosen tab's text, and clears the background and blackens the text of the others.
		view.setBackgroundResource(R.drawable.bg_l);
		for(int i=0; i<tabs.size(); i++){
			if(tabs.get(i) == view){
				((TextView) tabs.get(i)).setTextColor(getResources().getColor(R.color.white));
			}else{
				((TextView) tabs.get(i)).setBackgroundResource(0);
				((TextView) tabs.get(i)).setTextColor(getResources().getColor(R.color.black));
			}
		}
	}
	
	private void showTab(String id, Class className){
		// Only one tab's window is shown at a time, so the container is emptied before the new one
		// is added.
		container.removeAllViews();
		Intent intent = new Intent(this, className).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The id keys the child inside the manager, so each tab keeps one id across clicks.
		Window window = activityManager.startActivity(id, intent);
		container.addView(window.getDecorView());
	}
	

	/* 初始化标签页视图 */
	private void initProgressDialog() {
		businessTab = (TextView) findViewById(R.id.tv_business);
		informationTab = (TextView) findViewById(R.id.tv_information);
		topicTab = (TextView) findViewById(R.id.tv_topic);	
		backButton9 = (Button) findViewById(R.id.bt_business_main_back);
		businessTab.setOnClickListener(this);
		informationTab.setOnClickListener(this);
		topicTab.setOnClickListener(this);		
		backButton9.setOnClickListener(this);
		
		tabs = new ArrayList();
		tabs.add(businessTab);
		tabs.add(informationTab);
		tabs.add(topicTab);
		container = (LinearLayout) findViewById(R.id.ll_business_container);
	}


	/**
	 * Left empty because this screen sends no requests of its own.
	 */
	@Override
	public void onResponse(String response, RequestType type) {
		
	}

	@Override
	public void onError(int error, RequestType type) {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);	
		switch (v.getId()) {
		case R.id.tv_business:
			selectTab(v);
	        showTab("0", StoreBusinessActivity.class);
	        break;
	    case R.id.tv_information:
	         selectTab(v);
	         showTab("1", StoreInforActivity.class);
	         break;
	    case R.id.tv_topic:
	         selectTab(v);
	         showTab("2", StoreTopicActivity.class);
	         break;
	    case R.id.bt_business_main_back:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		}
		
		
	}

}
