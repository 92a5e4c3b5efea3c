/*
 * Opens the owning adapter's message menu when a message is long-pressed.
 */
package com.valrivex.ui.adapter;

import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;

/** 长按消息时弹出菜单 */
class ChatItemLongClickListener implements View.OnLongClickListener {
	final ChatMsgAdapter owner;

	ChatItemLongClickListener(ChatMsgAdapter owner) {
		this.owner = owner;
	}

	/**
	 * Returning true consumes the long press, so no normal click follows it.
	 */
	public boolean onLongClick(View v) {
		final MsgEntity entity = (MsgEntity) v.getTag(R.id.tag_second);
		owner.showMenu(entity);
		return true;
	}
}
