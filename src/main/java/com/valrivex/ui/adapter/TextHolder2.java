package com.valrivex.ui.adapter;

import android.widget.TextView;

/**
 * 文本形式item的容器
 * 
 */
class TextHolder2 {
	// 标题
	public TextView titleView;
	// 子标题
	public TextView subtitleView;
}
