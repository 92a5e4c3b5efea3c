/*
 * A compound label that inflates my_label into itself and exposes its icon, text and badge image
 * through small setters and getters.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;

public class MyLabel extends LinearLayout {

	ImageView icon;
	TextView textView;
	RelativeLayout labelLayout;
	private ImageView badge;

	public MyLabel(Context context, AttributeSet set) {
		super(context, set);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.my_label, this, true);
		icon = (ImageView) this.findViewById(R.id.my_label_iv);
		textView = (TextView) this.findViewById(R.id.my_label_tv);
		labelLayout = (RelativeLayout) this.findViewById(R.id.my_label_ll);
		badge = (ImageView) this.findViewById(R.id.my_label_iv2);
	}

	public MyLabel(Context context) {
		this(context, null);
	}

	public void hideBadge() {
		// INVISIBLE keeps the badge's space, so hiding or showing it does not shift the layout.
		badge.setVisibility(View.INVISIBLE);
	}

	public void showBadge() {
		badge.setVisibility(View.VISIBLE);
	}

	public String getText() {
		return textView.getText().toString();
	}

	@Override
	public void setBackgroundResource(int drawable) {
		labelLayout.setBackgroundResource(drawable);
	}

	public void setLabelIcon(int drawable) {
		icon.setImageResource(drawable);
	}

	public void setText(CharSequence s) {
		textView.setText(s);
	}
}
