/*
 * Caches one contact row's views, including the letter header and the checkbox, so
 * RenmaiContactAdapter.getView avoids repeated lookups.
 */
package com.valrivex.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder
  {
	  TextView catalogView;
	  public ImageView avatarView;
	  public TextView nameView;
	  public TextView positionView;
	  public TextView companyView;
	  public  CheckBox checkBox;
  
  }
