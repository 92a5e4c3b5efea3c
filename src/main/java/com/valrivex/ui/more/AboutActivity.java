/*
 * Static about screen. onCreate sets the layout, builds the header, then hides the more button and
 * wires the back button. Leaving, by the header button or the back key, finishes with a
 * slide-to-right transition, and both network callbacks are empty.
 */
package com.valrivex.ui.more;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 关于我们
 * 
 */
public class AboutActivity extends BaseActivity {
	
	TextView infoView;
	
	/**
	 * 初始化标题栏
	 */
	private void initProgressDialog() {
		moreButton.setVisibility(View.INVISIBLE);
		backButton.setOnClickListener(this);
		titleView.setText("关于我们");
		moreButton.setVisibility(View.INVISIBLE);
	}

	
	
	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.renmai_my_return_btn:
			finish();
			// The transition is set right after finish so the screen slides out to the right
			// instead of using the default animation.
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);		
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);		

		initHeadView();
		initProgressDialog();
		
		infoView = (TextView) findViewById(R.id.more_about_info);
	
		
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled here; repeats return false and fall through to
		// default handling.
		if (((keyCode == KeyEvent.KEYCODE_BACK))
				&& event.getRepeatCount() == 0) {

			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		
	}



	@Override
	public void onError(int errorCode, RequestType requestType) {
		
	}
}
