/*
 * Holds the row views that BusinessAllAdapter looks up once per inflated row and keeps in the
 * view's tag, so recycled rows skip the lookups.
 */
package com.valrivex.ui.business;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *  单条商机（如全部商机）信息的ViewHolder
 */

class BusinessAllViewHolder {
	
    ImageView pic;    
	ImageView need;	 
	ImageView up;
	
	TextView title;
	TextView name;
	TextView time;
	TextView location;
	ImageView vip;	 // 【3】添加用户vip标志

}
