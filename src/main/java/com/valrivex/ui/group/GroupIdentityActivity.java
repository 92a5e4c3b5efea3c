/*
 * Plain Activity showing the group identity layout with a back button that finishes it and an
 * authentication button that only shows a short toast, with no request made. onCreate must set the
 * content view before findViews, because findViewById returns null until the layout is inflated,
 * and setListeners must follow findViews.
 */
package com.valrivex.ui.group;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valrivex.R;

public class GroupIdentityActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button authButton;

	private void findViews() {
		backButton = (Button) findViewById(R.id.group_identity_back);
		authButton = (Button) findViewById(R.id.group_btn_identity);
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		authButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_identity_back:
			finish();
			break;
		case R.id.group_btn_identity:
			Toast.makeText(getApplicationContext(), "点击了认证按钮",
					Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_identity);
		findViews();
		setListeners();
	}

}
