/*
 * Wires up the emoji picker for a text field. It looks up the panel views in the hosting activity,
 * builds a two-page ViewPager of grids, and attaches listeners for face clicks, page changes, the
 * face button and touches on the field. The listener classes read the package-visible fields here,
 * so faceImageIds, faceNames, inputText, faceLayout and inputMethodManager must stay set. Only the
 * first grid gets items and a click listener; the second is inflated as it is.
 */
package com.valrivex.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.valrivex.R;
import com.valrivex.ui.adapter.ViewPagerAdapter;
import com.valrivex.utils.EmojiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//动态发布选择表情实现类
public class FaceInputPanel {

	List faceList;
	private LayoutInflater inflater;
	private ViewPager facePager;
	private ArrayList pageViews;
	private List faceItems;
	private GridView faceGrid0;
	GridView faceGrid1;
	LinearLayout faceLayout;
	ImageView page0Indicator;// 当前页面的表情点点
	ImageView page1Indicator;// 当前页面的表情点点
	private ImageButton bottomFaceButton;// 切换按钮
	InputMethodManager inputMethodManager;// 输入法管理者

	Context context;
	EditText inputText;

	int[] faceImageIds;
	int[] faceSizes;
	String[] faceNames;
	String[] faceCodes;

	/**
	 * context must be the Activity whose layout holds the chat face views, because it is cast to
	 * Activity for each findViewById; any other Context throws ClassCastException.
	 */
	public FaceInputPanel(Context context, EditText edit) {
		this.context = context;
		this.inputText = edit;

		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inflater = LayoutInflater.from(this.context);// 同样一个LayoutInflater，可以同时加载多个不同的页面
		faceImageIds = EmojiResources.faceImageIds;
		faceSizes = EmojiResources.faceSizes;
		faceNames = EmojiResources.faceNames;
		faceCodes = EmojiResources.faceCodes;

		// 初始化表情底栏切换按钮
		bottomFaceButton = (ImageButton) ((Activity) context).findViewById(R.id.chat_bottom_btn2);
		faceLayout = (LinearLayout) ((Activity) context).findViewById(R.id.chat_face_layout);
		page0Indicator = (ImageView) ((Activity) this.context)
				.findViewById(R.id.page0_select);
		page1Indicator = (ImageView) ((Activity) this.context)
				.findViewById(R.id.page1_select);
		facePager = (ViewPager) ((Activity) this.context)
				.findViewById(R.id.chat_bottom_viewpager);
		// 初始化页卡内容区
		pageViews = new ArrayList();
		faceGrid0 = (GridView) inflater.inflate(R.layout.chat_grid0, null);
		faceItems = new ArrayList();
		// Only the first 24 faces are used, so EmojiResources.faceImageIds needs at least 24
		// entries or this loop throws.
		for (int i = 0; i < 24; i++) {
			// SimpleAdapter binds each map's "image" key to the R.id.image view of
			// chat_expression_item.
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("image", faceImageIds[i]);
			faceItems.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this.context, faceItems,
				R.layout.chat_expression_item, new String[] { "image" },
				new int[] { R.id.image });
		faceGrid0.setAdapter(simpleAdapter);
		/**
		 * 表情点击监听
		 */
		faceGrid0.setOnItemClickListener(new FaceItemClickListener(this));
		pageViews.add(faceGrid0);

		faceGrid1 = (GridView) inflater.inflate(R.layout.chat_grid1, null);
		pageViews.add(faceGrid1);

		// Logs the first grid's item count, 24 once its adapter is set.
		Log.i("long", "----" + ((GridView) pageViews.get(0)).getCount());
		facePager.setAdapter(new ViewPagerAdapter(pageViews));
		/**
		 * 表情翻页监听
		 */
		facePager.setOnPageChangeListener(new ExpressionPageChangeListener(this));
		/**
		 * 表情按钮事件
		 */
		bottomFaceButton.setOnClickListener(new FaceToggleClickListener(this));
		/**
		 * 点击edittext隐藏表情
		 */
		inputText.setOnTouchListener(new HideOnTouchListener(this));
	}
}
