/*
 * Caches a failed-upload row's thumbnail and message views.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RenmaiCardUploadViewHolder
  {
	ImageView avatarView;
	TextView messageView;
  }
