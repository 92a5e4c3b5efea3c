/*
 * Shows a city picker with a search box, a list backed by AreaAdapter over cityIndex and cityKeys,
 * and a letter side bar that jumps through the list. onCreate builds the list, ties the side bar
 * to it and adds a floating letter view to the window. It then attaches the search listeners and
 * starts a background thread, showing a small progress message while it runs. The thread, handler,
 * item click, key, text and touch helpers each receive this activity and work on its fields. The
 * floating view is removed from the window in onDestroy.
 */
package com.valrivex.ui.huodong;

import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.Area;
import com.valrivex.ui.adapter.AreaAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.SideBar;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.HashMap;

public class HuoDongCCActivity extends BaseActivity {

	static String TAG = "HuoDongCCActivity";
	/** 汉字列表 */
	ListView listView;
	ArrayList<Area> cityNames;
	String[] cityKeys;
	AreaAdapter adapter;
	/**
	 * The same map instance is passed to the adapter in initViews, before loading starts; cityKeys
	 * is passed with whatever value it holds at that moment.
	 */
	HashMap<String, Area> cityIndex = new HashMap<String, Area>();
	HashMap cityMap = new HashMap();
	private SideBar sideBar;
	private WindowManager windowManager;
	private TextView positionView;
	String selectedCity;
	EditText searchEdit;
	InputMethodManager inputManager;
	
	Drawable clearIcon;
	Drawable searchIcon;
	/**
	 * Created with this activity at construction, so it exists before onCreate runs.
	 */
	Handler handler = new HuoDongCCHandler(this);
	
	private void initSearchBox() {
		Resources res = getResources();
		// Both drawables are loaded before the search listeners are attached, so they exist by the
		// time any of those listeners runs.
		clearIcon = res.getDrawable(R.drawable.search_clear);
		searchIcon = res.getDrawable(R.drawable.search_bar_icon_normal);
		searchEdit.setOnKeyListener(new HuoDongCCKeyListener(this));
		searchEdit.addTextChangedListener(new HuoDongCCTextWatcher(this));
		searchEdit.setOnTouchListener(new HuoDongCCTouchListener(this));
	}

	/**
	 * 初始化各个view
	 */
	private void initViews() {
		inputManager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		// Must run before titleView and moreButton are used on the next lines.
		initHeadView();
		titleView.setText("切换城市");
		searchEdit = (EditText) findViewById(R.id.search);
		moreButton.setVisibility(View.INVISIBLE);
		/** 汉字列表 */
		listView = (ListView) findViewById(R.id.rt_listview);
		
		adapter = new AreaAdapter(this, cityIndex, cityKeys);
		listView.setAdapter(adapter);
		
		/** 关联列表和编导侧栏 */
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		// The side bar gets both the list and its adapter.
		sideBar.bindListView(listView, adapter);
		
		/** 浮动字母 */
		positionView = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
		positionView.setVisibility(View.INVISIBLE);
		// Not focusable and not touchable, so the overlay never takes input from the list below
		// it.
		WindowManager.LayoutParams positionViewLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// Added straight to the window manager, which is why onDestroy must remove it.
		windowManager.addView(positionView, positionViewLayoutParams);
		sideBar.setTextView(positionView);
	}
	
	/**
	 * 加载城市数据
	 */
	private void loadCities() {
		AppUtils.showSmallProgress(this, "正在获取城市列表...");
		// The loading runnable receives this activity and runs off the UI thread.
		new Thread(new HuoDongCCLoadRunnable(this)).start();
	}
	private void bindEvents() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new HuoDongCCItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changecity);
		// initViews must come before initSearchBox, because searchEdit is assigned there.
		initViews();
		bindEvents();
		initSearchBox();
		loadCities();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the overlay added in initViews.
		windowManager.removeView(positionView);
	}

	@Override
	public void onError(int error, RequestType requestType) {

	}

	@Override
	public void onResponse(String response, RequestType requestType) {

	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; only the return button is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			/** 返回 */
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}
	
}
