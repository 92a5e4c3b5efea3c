/*
 * Dialog that, when it is created, inflates the delete layout and looks up its notification,
 * confirm and cancel views. The constructor is protected, so it is reached only from this package
 * or from subclasses.
 */
package com.valrivex.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valrivex.R;

public class DeleteDialog extends Dialog {
	
	private TextView notificationText;
	private TextView confirmButton;
	private TextView cancelButton;

	protected DeleteDialog(Context context) {
		super(context);
	}
	
	private void setup() {

	}
	
	private void findViews() {
		notificationText = (TextView)findViewById(R.id.notification);
		confirmButton = (TextView)findViewById(R.id.confirm);
		cancelButton = (TextView)findViewById(R.id.cancel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.delete_dialog);

		// This must follow setContentView, because findViewById before it returns null for every
		// view.
		findViews();

		setup();
	}
}
