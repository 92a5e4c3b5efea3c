/*
 * Caches a conversation row's avatar group and text views in package-visible fields.
 */
package com.valrivex.ui.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

class ConversationHolder {
	FrameLayout avatarGroup;
	TextView numberText;
	TextView titleText;
	TextView dateText;
	TextView contentText;
}
