/*
 * Shows a list backed by a GroupSearchTopicAdapter built from this context alone; no request is
 * sent, so the empty onError and onResponse callbacks required by BaseActivity are never given any
 * work.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.ui.adapter.GroupSearchTopicAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class GroupHotTopicActivity extends BaseActivity {

	private ListView listView;
	/**
	 * Field initializers run after the superclass constructor, so this already refers to the
	 * finished activity object.
	 */
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_commen_list);
		listView = (ListView) findViewById(R.id.group_commen_list);
		listView.setAdapter(new GroupSearchTopicAdapter(context));
	}
	
	@Override
	public void onError(int code, RequestType requestType) {

	}

	@Override
	public void onResponse(String responseText, RequestType requestType){

	}

}
