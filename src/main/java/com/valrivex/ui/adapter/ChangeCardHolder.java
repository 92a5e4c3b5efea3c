package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of one card-exchange row, kept in the row's tag.
 */
class ChangeCardHolder {
	LinearLayout buttonsLayout, sendMessageLayout, notifyLayout;
	RelativeLayout cardLayout;
	TextView timeText, notifyText, nameText, positionText, statusText, companyText, changeText,
			ignoreText, sendMsgText, addBlackText;
	ImageView avatarImage;
}
