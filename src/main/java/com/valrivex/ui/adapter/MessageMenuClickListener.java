/*
 * Acts on the message menu choice by index: 0 removes the message from the list and from storage,
 * 1 copies its text to the clipboard, and 2 opens ChatSelectActivity to forward the text to one
 * chosen contact. The list is refreshed after any choice.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.chat.ChatSelectActivity;

/**
 * 消息监听器
 * 
 */
class MessageMenuClickListener implements DialogInterface.OnClickListener {
	final ChatMsgAdapter owner;
	private final MsgEntity message;

	MessageMenuClickListener(ChatMsgAdapter owner, MsgEntity message1) {
		this.owner = owner;
		this.message = message1;

	}

	/**
	 * The list removal happens first; storage is touched only when the message id is positive.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.msgs.remove(message);

			if (message.getMessageId() > 0) {
				ChatService.deleteMessage(
						owner.context.getApplicationContext(),
						message.getMessageId());
			}
			break;
		case 2:
			Intent intent = new Intent(owner.context.getApplicationContext(),
					ChatSelectActivity.class);
			// The activity is started from the application context, which needs
			// FLAG_ACTIVITY_NEW_TASK; the transition still casts owner.context to Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", "chat_text");
			intent.putExtra("cbox", "single");
			intent.putExtra("remark", 0);
			intent.putExtra("chatMsg", message.getContent());
			owner.context.getApplicationContext().startActivity(intent);
			((Activity)owner.context).overridePendingTransition(R.anim.in_from_right,
		    		R.anim.out_to_left);
			break;
		// android.text.ClipboardManager stores the message content as plain text.
		case 1:
			ClipboardManager cmb = (ClipboardManager) owner.context
					.getSystemService(Context.CLIPBOARD_SERVICE);

			cmb.setText(message.getContent());

			System.out.println("cmb.getText()==" + cmb.getText());

			break;

		}
		owner.notifyDataSetChanged();
	}
}
