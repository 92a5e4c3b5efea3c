/*
 * Shows the "all" topic tab as a list bound to GroupHeaderAdapter, sends no requests and ignores
 * every callback.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.ui.adapter.GroupHeaderAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 描述：圈子主题：全部
 */
public class GroupTopicAllActivity extends BaseActivity {

	// 要使用的属性
	private ListView listView;
	/**
	 * Field initialisers run after the superclass constructor, so this already refers to the
	 * activity.
	 */
	private Context context = this;

	@Override
	public void onError(int errorCode, RequestType type) {

	}

	@Override
	public void onResponse(String response, RequestType type) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_commen_list);

		listView = (ListView) findViewById(R.id.group_commen_list);
		// The adapter is built from the context alone; no data list is passed to it.
		listView.setAdapter(new GroupHeaderAdapter(context));

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Only delegates to the superclass, so the options menu is unchanged.
		return super.onPrepareOptionsMenu(menu);
	}

}
