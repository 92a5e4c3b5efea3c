/*
 * Caches a known-contact row's views, including the container that KnownRenmaiAdapter refills with
 * business entries on every bind.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class KnownRenmaiViewHolder
  {
    ImageView avatarView;
    // 认证
    TextView vipView;
    TextView nameView;
    TextView positionView;
    TextView companyView;
    LinearLayout businessContainer;
    TextView relationView;
  }
