/*
 * On a long press of a message, shows a one-item list dialog offering to delete it, titled with
 * the sender's name or "删除名片" when there is none. The chosen item is handled by
 * DeleteMessageClickListener.
 */
package com.valrivex.ui.adapter;

import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.StringUtils;

/**
 * 长按名片后弹出删除菜单
 */
class MessageLongClickDialogListener implements View.OnLongClickListener {
	final ChatMsgAdapter owner;

	MessageLongClickDialogListener(ChatMsgAdapter owner) {
		this.owner = owner;
	}

	public boolean onLongClick(View v) {
		final MsgEntity entity = (MsgEntity) v.getTag(R.id.tag_second);
		StringUtils
				.showListDialog(owner.context, new String[] { "删除消息" }, null,
						new DeleteMessageClickListener(this, entity))
				.setTitle(
						entity.getFromName() == null ? "删除名片" : entity
								.getFromName()).show();
		// Consumes the long press so that no click follows it.
		return true;
	}
}
