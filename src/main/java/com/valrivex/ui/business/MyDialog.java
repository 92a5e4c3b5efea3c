/*
 * Confirmation screen run as an activity: it shows the text extra as its title and acts on OK
 * according to its extras. A non-zero position is stored in AppUtils.dayCounter; otherwise a
 * multi_login type logs the user out, and with no extras at all OK opens BusinessPublishActivity.
 * OK and cancel both close the screen.
 */
package com.valrivex.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

public class MyDialog extends Activity implements View.OnClickListener {
	private String tag = "MyDialog";
	private TextView titleText;
	private Button okButton,cancelButton;
	private Bundle extras;
	private String type;
	private int position;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_my_dialog);
		// Logged before initEvents reads the extras, so position is still 0 here.
		AppUtils.logDebug(tag, position+"");
		initEvents();
	}

	private void initEvents() {
		titleText = (TextView) findViewById(R.id.business_my_mydialog_title);
		okButton = (Button) findViewById(R.id.business_my_mydialog_ok);
		cancelButton = (Button) findViewById(R.id.business_my_mydialog_cancle);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
        //得到传过来的参数   
		extras = this.getIntent().getExtras();
		if (extras != null) {
			String text = extras.getString("text");
			//设置标题
			titleText.setText(text);
			type = extras.getString("type");
			if (type!=null) {
				AppUtils.logDebug(tag, type);
			}
			// getInt gives 0 when the key is missing, so 0 stands for unset in onClick.
			position = extras.getInt("position");
			AppUtils.logDebug(tag, position+"");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.business_my_mydialog_ok:
			if (extras!=null) {
				// Position takes precedence: with a non-zero position, a multi_login type never
				// logs out.
				if (position!=0) {
					AppUtils.logDebug(tag, position+"");
					AppUtils.dayCounter = position;
				}else if ("multi_login".equals(type)) {
					AppUtils.logout(this);
				}
			}else {
					Intent intent = new Intent(getApplicationContext(),
							BusinessPublishActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			finish();
			break;
		case R.id.business_my_mydialog_cancle:
			finish();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back closes the screen without acting, the same as cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

}
