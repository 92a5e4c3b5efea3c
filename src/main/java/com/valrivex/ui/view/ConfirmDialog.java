/*
 * Two-layout confirm dialog. In double mode it shows ok and cancel buttons, and otherwise a single
 * button. The captions, title and message are stored in fields and copied onto the views in
 * onCreate, so every setter must run before the first show. Taps are passed to a
 * ConfirmDialogListener. The dialog never dismisses itself, so the listener decides whether it
 * closes.
 */
package com.valrivex.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.utils.StringUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private Context context;

	private Button okButton;
	private Button cancelButton;
	private Button singleButton;

	/**
	 * Empty defaults let onCreate skip any text that was never set, which keeps the layout's own
	 * labels in place.
	 */
	private String title = "";
	private String message = "";
	private String okText = "";
	private String cancelText = "";
	private String singleText = "";
	private ConfirmDialogListener listener;
	private boolean doubleMode;

	/**
	 * Use this for ok/cancel; singleText stays empty, so in single mode the single button keeps
	 * its layout label.
	 */
	public ConfirmDialog(Context context, ConfirmDialogListener listener,
			String okText, String cancelText, boolean doubleMode) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.doubleMode = doubleMode;
		this.okText = okText;
		this.cancelText = cancelText;
	}

	/**
	 * doubleMode still picks the row shown, so passing true here shows ok/cancel with their layout
	 * labels.
	 */
	public ConfirmDialog(Context context, ConfirmDialogListener listener,
			String singleText, boolean doubleMode) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.doubleMode = doubleMode;
		this.singleText = singleText;
	}

	@Override
	public void setTitle(CharSequence title) {
		// A null title throws a NullPointerException here.
		this.title = title.toString();
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void onClick(View v) {
		// With no listener, every tap is ignored and the dialog stays open.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.myDialog_btn_ok:
				listener.onOk(this);
				break;
			case R.id.myDialog_btn_single:
				listener.onSingle(this);
				// The single button's color and caption are reset after the listener returns,
				// undoing any change the listener made to them.
				singleButton.setTextColor(getContext().getResources().getColor(R.color.blue));
				singleButton.setText(singleText);
				break;
			case R.id.myDialog_btn_cancle:
				listener.onCancel(this);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		ViewGroup singleLayout = (ViewGroup) getLayoutInflater().inflate(
				R.layout.renmai_custom_dailog, null);

		TextView titleTV = (TextView) singleLayout
				.findViewById(R.id.myDialog_title);
		TextView msgContentTV = (TextView) singleLayout
				.findViewById(R.id.myDialog_msg_content);
		okButton = ((Button) singleLayout.findViewById(R.id.myDialog_btn_ok));
		cancelButton = (Button) singleLayout
				.findViewById(R.id.myDialog_btn_cancle);
		singleButton = (Button) singleLayout
				.findViewById(R.id.myDialog_btn_single);

		LinearLayout mDialog_ll_double = (LinearLayout) singleLayout
				.findViewById(R.id.mDialog_ll_double);
		LinearLayout mDialog_ll_single = (LinearLayout) singleLayout
				.findViewById(R.id.mDialog_ll_single);

		// Only one button row is visible. All three buttons still get click listeners below, so
		// onClick must tell them apart by id.
		if (doubleMode) {
			mDialog_ll_double.setVisibility(View.VISIBLE);
			mDialog_ll_single.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(okText)) {
				okButton.setText(okText);
			}
			if (!StringUtils.isEmpty(cancelText)) {
				cancelButton.setText(cancelText);
			}
		} else {
			mDialog_ll_double.setVisibility(View.GONE);
			mDialog_ll_single.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(singleText)) {
				singleButton.setText(singleText);
			}
		}

		// The views were found on the inflated layout before it was attached, so they are already
		// valid at this point.
		setContentView(singleLayout);

		if (!StringUtils.isEmpty(title)) {
			titleTV.setText(title);
		}
		if (!StringUtils.isEmpty(message)) {
			msgContentTV.setText(message);
		}
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		singleButton.setOnClickListener(this);
	}
}
