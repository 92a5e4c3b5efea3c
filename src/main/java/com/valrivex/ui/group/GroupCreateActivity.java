/*
 * Entry screen for creating a group: the back button closes it and the create button opens
 * GroupIdentityActivity, both handled in this activity's onClick.
 */
package com.valrivex.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;

/**
 * 创建圈子Activity
 * 
 */
public class GroupCreateActivity extends Activity implements View.OnClickListener {

	private Button backButton;
	private Button createButton;
	

	
	/**
	 * 找到各个组件
	 */
	private void findViews() {
		backButton = (Button) findViewById(R.id.group_back);
		createButton = (Button) findViewById(R.id.group_create);
	}
	
	
	
	private void bindListeners() {
		backButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_back:
			finish();
			break;
		case R.id.group_create:
			startActivity(new Intent(this,GroupIdentityActivity.class));
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_create);
		/**初始化组件**/
		findViews();
		// Must follow findViews, because it registers listeners on the buttons that findViews
		// assigns.
		bindListeners();

	}
	

}
