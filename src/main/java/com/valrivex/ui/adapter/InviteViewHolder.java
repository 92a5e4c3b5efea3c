/*
 * Caches an invite row's icon, group name, time and inviter text views, plus its accept and ignore
 * buttons.
 */
package com.valrivex.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class InviteViewHolder {
	ImageView iconView;
	TextView groupNameView;
	TextView timeView;
	TextView inviterView;
	Button agreeButton;
	Button ignoreButton;
}
