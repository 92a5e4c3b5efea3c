/*
 * Holds the views of one chat row so that an adapter looks them up once and reuses them when the
 * row is recycled.
 */
package com.valrivex.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChatViewHolder {
	/**
	 * Starts true until the binding code sets it.
	 */
	boolean isSelf = true;
	TextView nameText, contentText, countText, timeText;
	TextView dateText;
	ImageView avatarImage;
	ImageView thumbImage;
	View contentContainer;
	
	TextView titleText, subtitleText;
	TextView footerText;
	
	ImageView statusImage;
	ProgressBar uploadProgress, downloadProgress;
	
	View bubbleView;
	ImageView playImage;
	
	ImageView photoImage;
    ImageView sendImage;
	
	ImageView retryImage;
}
