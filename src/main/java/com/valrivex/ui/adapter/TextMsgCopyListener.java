/*
 * Handles the menu dialog for a text message. Choice 0 deletes it from the list and, when its id
 * is positive, from the database. Choice 1 copies its content to the clipboard. Choice 2 opens
 * ChatSelectActivity to share the text to a single chat. The list is refreshed after every choice.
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

class TextMsgCopyListener implements DialogInterface.OnClickListener{
	private final MsgEntity message;

	final ChatMsgAdapter adapter;
	
	TextMsgCopyListener(ChatMsgAdapter adapter,MsgEntity msg) {
		this.adapter = adapter;
		message = msg;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// DELETE
			adapter.msgs.remove(message);
			if (message.getMessageId() > 0) {
				ChatService.deleteMessage(adapter.context.getApplicationContext(), message
						.getMessageId());
			}
			break;
		case 1:
			// COPY
			ClipboardManager cmb = (ClipboardManager) adapter.context.getSystemService(
					Context.CLIPBOARD_SERVICE);
			// Uses the older android.text.ClipboardManager, whose setText places the plain message
			// text on the clipboard.
			cmb.setText(message.getContent());
			break;
		case 2:
			// SHARE
			
			
			Intent intent = new Intent(adapter.context.getApplicationContext(), ChatSelectActivity.class);
			// NEW_TASK is required since the start call goes through the application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", "chat_text");
			intent.putExtra("cbox", "single");
			intent.putExtra("remark", 0);
			// Text shares carry only the content under "chatMsg"; image fields are not sent.
			intent.putExtra("chatMsg", message.getContent());
			adapter.context.getApplicationContext().startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();

	}

}
