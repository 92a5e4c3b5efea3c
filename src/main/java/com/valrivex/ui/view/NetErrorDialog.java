/*
 * Network error dialog. Tapping its body retries, and the header back view or the back key closes
 * the dialog and finishes the host Activity. The retry and close handlers live in separate
 * listener classes that read the package-visible context and listener fields.
 */
package com.valrivex.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.valrivex.R;

public class NetErrorDialog extends Dialog {
	Context context;
	LinearLayout headBackLayout;
	LinearLayout netErrorLayout;
	RetryListener listener;

	public NetErrorDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	/**
	 * This must be set before the user can tap the error body, because retry calls the listener
	 * without a null check.
	 */
	public void setListener(RetryListener listener) {
		this.listener = listener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.dismiss();
		((Activity) context).finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The views are looked up only after the layout is set, because before that findViewById
		// returns null.
		setContentView(R.layout.view_neterro_dialog);

		netErrorLayout = (LinearLayout) findViewById(R.id.neterro);
		headBackLayout = (LinearLayout) findViewById(R.id.common_head_back);
		netErrorLayout.setOnClickListener(new NetErrorRetryClickListener(this));
		headBackLayout.setOnClickListener(new NetErrorCloseClickListener(this));
	}
}
