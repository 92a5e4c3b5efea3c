/*
 * Presents a menu of bulk actions for card exchange requests and hands the chosen one back to the
 * activity that started it. The batch, ignore-all and blacklist-all buttons each put "type" 1, 2
 * or 3 in a result Intent, set it and finish with a push-up animation. Cancel and the back key
 * finish with the same animation without setting a result.
 */
package com.valrivex.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;

public class DianamicChangeMore extends Activity implements View.OnClickListener {
	private Button batchButton; // 批量交换
	private Button ignoreButton; // 忽略所有请求
	private Button blackButton; // 全部添加到黑名单
	private Button cancelButton; // 取消

	/**
	 * Passed unchanged as the result code for every action, so the choice is carried only by the
	 * "type" extra.
	 */
	private int resultCode = 0;
	Intent result ;

	private void bindViews() {
		batchButton = (Button) findViewById(R.id.change_batch_dianamic);
		ignoreButton = (Button) findViewById(R.id.ignore_all_dinamic);
		blackButton = (Button) findViewById(R.id.add_black_all_dinamic);
		cancelButton = (Button) findViewById(R.id.cancle_chat_dianamic);
	}

	private void setListeners() {
		batchButton.setOnClickListener(this);
		ignoreButton.setOnClickListener(this);
		blackButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * 切换Activity
	 * 
	 */
	private void closeWithAnimation() {
		this.finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_batch_dianamic:
			result= new Intent();
			result.putExtra("type", 1);
			setResult(resultCode, result);
			this.finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			break;
		case R.id.ignore_all_dinamic:
			result= new Intent();
			result.putExtra("type", 2);
			setResult(resultCode, result);
			this.finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			break;
		case R.id.add_black_all_dinamic:
			result= new Intent();
			result.putExtra("type", 3);
			setResult(resultCode, result);
			this.finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			break;
		case R.id.cancle_chat_dianamic:
			closeWithAnimation();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dinamic_changecard_more);
		
		bindViews();
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with the animation and still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeWithAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}
}
