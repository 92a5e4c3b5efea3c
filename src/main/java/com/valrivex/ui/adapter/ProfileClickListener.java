/*
 * Handles a tap on the other user's avatar. It reads the message from the view's tag, parses its
 * sender id into an int and opens RenmaiUserView for that uid with a slide transition.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.utils.StringUtils;

/**
 * 处理对方用户头像点击事件
 *
 */
class ProfileClickListener implements View.OnClickListener {
	
	final ChatMsgAdapter adapter;

	ProfileClickListener(ChatMsgAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// This listener reads the untagged view tag, so the avatar view must carry the message
		// directly, not under tag_second.
		MsgEntity msg = (MsgEntity) v.getTag();
		// 传递 fromuid 参数,跳转到联系人页面
		Intent intent = new Intent(adapter.context,
				RenmaiUserView.class);
		// The sender id string is converted by StringUtils.parseUid before being sent as the int
		// extra "uid".
		int uid=StringUtils.parseUid(msg.getFromUid());
		intent.putExtra("uid", uid);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
	}
}
