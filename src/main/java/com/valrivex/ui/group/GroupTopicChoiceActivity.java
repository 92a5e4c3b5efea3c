/*
 * Shows the "featured" topic tab as a list backed by GroupTopicAdapter; it makes no requests and
 * both callbacks are empty.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.ui.adapter.GroupTopicAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 描述：圈子主题：精华
 */
public class GroupTopicChoiceActivity extends BaseActivity {

	// 要使用的属性
	private ListView listView;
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
		// The adapter receives only the context, so the list's contents come entirely from the
		// adapter.
		listView.setAdapter(new GroupTopicAdapter(context));

	}

}
