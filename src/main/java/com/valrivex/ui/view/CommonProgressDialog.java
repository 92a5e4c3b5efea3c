/*
 * Progress dialog showing a message and a header back view. Both the back key and a tap on that
 * view dismiss the dialog and finish the host screen. This requires the context given to the
 * constructor to be an Activity.
 */
package com.valrivex.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;

public class CommonProgressDialog extends Dialog {
	private LinearLayout headBack;//返回按钮
    private TextView progressText;//进度文字
    private String message;//进度文字信息
    private int theme;//dialog的style
	Context context;

	public CommonProgressDialog(Context context, int theme,String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.theme=theme;
	}
	
	
	/**
	 * If the context is not an Activity, the cast below throws a ClassCastException after the
	 * dismiss has already run.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		this.dismiss();
		((Activity) context).finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_progress_dialog);
		headBack = (LinearLayout) findViewById(R.id.common_head_back);
		headBack.setOnClickListener(new ProgressBackClickListener(this));
		progressText = (TextView) findViewById(R.id.common_progressbar_tv);
		// The message is applied only here, so it must be passed to the constructor rather than
		// set after creation.
		progressText.setText(message);
		
	}

}
