package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view references looked up once at inflate and reused when the row is recycled.
 */
class UserCardViewHolder {
	// 头像
	ImageView avatar;
	// 用户名
	TextView nameView;
	// vip 标志
	TextView tagView;
	//用户多个商务信息
	LinearLayout businessLayout;
	// 用户公司
	TextView companyView;
	// 用户职位
	TextView positionView;
	// 城市
	TextView cityView;

	
}
