/*
 * Plain progress dialog with a header back view. Both that view and the back key dismiss the
 * dialog and finish the host screen, so the context passed in must be an Activity.
 */
package com.valrivex.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.valrivex.R;

public class SimpleProgressDialog extends Dialog {
	Context context;
	
	LinearLayout headBackLayout;

	public SimpleProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		this.dismiss();
		((Activity) context).finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_progress_dialog);
		// This is valid only after setContentView, because before it findViewById returns null.
		headBackLayout = (LinearLayout) findViewById(R.id.common_head_back);
		headBackLayout.setOnClickListener(new SimpleProgressClickListener(this));
	}
}
