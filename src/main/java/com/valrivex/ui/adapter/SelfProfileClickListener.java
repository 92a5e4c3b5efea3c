/*
 * Handles a tap on the current user's own avatar. It opens RenmaiUserView with the uid of the
 * logged-in user from LoginUserHolder and plays a slide transition.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.renmai.RenmaiUserView;

class SelfProfileClickListener implements View.OnClickListener {
	
	final ChatMsgAdapter adapter;
	
	SelfProfileClickListener(ChatMsgAdapter adapter) {
		this.adapter = adapter;
	}
	
	
	@Override
	public void onClick(View v) {
		// 传递当前用户 uid 参数,跳转到联系人页面
		Intent intent = new Intent();
		// The uid comes from the login holder, not from any message, so a user must be logged in
		// when this runs.
		int uid = LoginUserHolder.getCurrentUser().getUid();
		intent.putExtra("uid", uid);
		intent.setClass(adapter.context, RenmaiUserView.class);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
