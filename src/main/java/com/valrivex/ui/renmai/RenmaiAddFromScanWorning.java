/*
 * Shows the raw text of a scanned code that was not recognised as a user card. The text comes from
 * the "result" extra that the scan screen puts on the intent in openWarning. The return button and
 * a first press of back both close the screen with a slide-out animation, and the network
 * callbacks are empty because this screen sends no request.
 */
package com.valrivex.ui.renmai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 查看二维码内容
 *
 */
public class RenmaiAddFromScanWorning extends BaseActivity {

	/** 内容 **/
	private TextView contentText;
	
	/** 返回按钮 **/
	private Button returnButton;
	
	/**
	 * 为按钮设置监听
	 */
	@Override
    public void onClick(View view) {
		switch (view.getId()) {
		case R.id.scan_reback_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.renmai_add_from_sacn_worning);
		
		contentText = (TextView)findViewById(R.id.scan_content);
		returnButton = (Button)findViewById(R.id.scan_reback_btn);
		returnButton.setOnClickListener(this);
		// Reading the text assumes the intent carries extras; openWarning always puts the "result"
		// extra on it.
		Bundle extras = getIntent().getExtras();
		String result = (String) extras.get("result");
		contentText.setText(result);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            // Only the first back event is consumed; repeats and other keys return false.
            if (event.getRepeatCount() == 0) {
            	finish();
            	overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                consumed = true;
            }
        }
        }
        return consumed;
    }

	/**
	 * Left empty because this screen never sends a request.
	 */
	@Override
	public void onError(int error_code, RequestType requestType) {
		
	}

	@Override
	public void onResponse(String result, RequestType requestType) {
		
	}
}
