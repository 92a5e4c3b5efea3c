/*
 * Click listener that BusinessAllAdapter attaches to each row's picture; it reads the adapter's
 * currentItem, which is the item bound by the latest getView call.
 */
package com.valrivex.ui.business;

import android.view.View;

/**
 *  商机列表中图片的点击监听
 */

class AvatarClickListener implements View.OnClickListener {
	final BusinessAllAdapter adapter;
	
	AvatarClickListener(BusinessAllAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.currentItem.getBigimg() != null){
			adapter.currentItem.equals("");
		}
	}
}
