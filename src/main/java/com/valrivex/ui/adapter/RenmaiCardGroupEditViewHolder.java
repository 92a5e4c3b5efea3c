/*
 * Caches an editable group row's title and the arrow that starts deletion.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RenmaiCardGroupEditViewHolder
  {
    ImageView arrowView;
    TextView titleView;
  }
