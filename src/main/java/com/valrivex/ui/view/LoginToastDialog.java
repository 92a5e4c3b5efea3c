/*
 * Login waiting dialog with a progress view, a message and a close image. Tapping close calls the
 * listener stored by setOnCancelListener and then dismisses. The view references exist only after
 * onCreate.
 */
package com.valrivex.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivex.R;

public class LoginToastDialog extends Dialog implements View.OnClickListener {
	
	private TextView notificationText;
	private OnCancelListener cancelListener;
	private ImageView cancelButton;

	public LoginToastDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * This must run after setContentView in onCreate, because before that findViewById returns
	 * null.
	 */
	private void bindViews() {
		cancelButton = (ImageView) findViewById(R.id.cancel);
		notificationText = (TextView) findViewById(R.id.notification);
		cancelButton.setOnClickListener(this);
		ProgressBar pb = (ProgressBar) findViewById(R.id.progress);
	}

	/**
	 * Calling this before the dialog is created throws a NullPointerException, because
	 * notificationText is still null.
	 */
	public void setNotification(String notification) {
		notificationText.setText(notification);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// With no listener set, tapping close does nothing and the dialog stays open.
			if (cancelListener != null) {
				cancelListener.onCancel(this);
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_toast_login);
		bindViews();
	}

	@Override
	public void setOnCancelListener(OnCancelListener listener) {
		super.setOnCancelListener(listener);
		cancelListener = listener;
	}

	
		
	
}
