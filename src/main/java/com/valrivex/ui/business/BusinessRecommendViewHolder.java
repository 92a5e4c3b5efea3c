/*
 * Caches the four row views that BusinessRecommendAdapter finds once per inflated row and stores
 * in the row's tag.
 */
package com.valrivex.ui.business;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *  单条商机（如首页推荐商机）信息的ViewHolder
 */

class BusinessRecommendViewHolder {
	    
	ImageView pic;    
	TextView title;
	TextView money;
	ImageView vip;	 // 【3】添加用户vip标志
}
