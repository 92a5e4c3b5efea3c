/*
 * Keeps the three page dots of ChatMainActivity's expression pager in step with the selected page,
 * and fills the grid for pages 1 and 2 when they are shown. Selecting page 1 or 2 builds a list of
 * 24 maps from expressionIds1 or expressionIds2. It binds that list through a SimpleAdapter to
 * gridPage1 or gridPage2 and attaches the matching click listener, which appends the chosen
 * expression to inputEdit. The grid and its list are rebuilt each time the page is selected again.
 */
package com.valrivex.ui.chat;

import android.support.v4.view.ViewPager;
import android.widget.SimpleAdapter;

import com.valrivex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Expression page change listener
 * Updates page indicators and loads expression items
 */
class ExpressionPageChangeListener implements ViewPager.OnPageChangeListener {

	final ChatMainActivity activity;

	ExpressionPageChangeListener(ChatMainActivity act) {
		this.activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		switch (index) {
		// Page 0 only swaps the dot images; no grid is bound here.
		case 0:
			activity.pageDot1
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_focused));
			activity.pageDot2
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_unfocused));
			break;
		case 1:
			activity.pageDot2
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_focused));
			activity.pageDot1
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_unfocused));
			activity.pageDot3
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_unfocused));
			// Each map holds one drawable id under "image", which SimpleAdapter binds to
			// R.id.image in a cell; the loop reads indexes 0 to 23, so the array needs at least 24
			// entries.
			activity.expressionList1 = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < 24; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("image", activity.expressionIds1[i]);
				activity.expressionList1.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(activity.context,
					activity.expressionList1, R.layout.chat_expression_item,
					new String[] { "image" }, new int[] { R.id.image });
			activity.gridPage1.setAdapter(adapter);
			activity.gridPage1
					.setOnItemClickListener(new FirstPageItemClickListener(this));
			break;
		case 2:
			activity.pageDot3
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_focused));
			activity.pageDot2
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_unfocused));
			activity.pageDot1
					.setImageDrawable(activity.getResources().getDrawable(
							R.drawable.page_unfocused));
			// Page 2 repeats the page 1 steps with the second id array, list and grid.
			activity.expressionList2 = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < 24; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("image", activity.expressionIds2[i]);
				activity.expressionList2.add(map);
			}
			SimpleAdapter adapter2 = new SimpleAdapter(activity.context,
					activity.expressionList2, R.layout.chat_expression_item,
					new String[] { "image" }, new int[] { R.id.image });
			activity.gridPage2.setAdapter(adapter2);
			activity.gridPage2
					.setOnItemClickListener(new SecondPageItemClickListener(this));
			break;
		}
	}
}
