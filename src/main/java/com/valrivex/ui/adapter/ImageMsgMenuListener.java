/*
 * Handles the long-press menu for an image message. Choice 0 deletes it from the list and, when
 * the id is positive, from the database. Choice 1 opens ChatSelectActivity in single-selection
 * mode, carrying the content, small image and big image so the image can be forwarded. The list is
 * refreshed after any choice.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.chat.ChatSelectActivity;

class ImageMsgMenuListener implements DialogInterface.OnClickListener {
	private final MsgEntity message;
	
	final ChatMsgAdapter adapter;
	
	ImageMsgMenuListener(ChatMsgAdapter adapter,MsgEntity msg) {
		this.adapter = adapter;
		message = msg;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// delete
			adapter.msgs.remove(message);
			if (message.getMessageId() > 0) {
				ChatService.deleteMessage(adapter.context.getApplicationContext(), message
						.getMessageId());
			}
			break;
		case 1:
			// forward
			Intent intent = new Intent(adapter.context.getApplicationContext(), ChatSelectActivity.class);
			// NEW_TASK is required because the activity is started from the application context
			// rather than an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", "chat_image");
			intent.putExtra("cbox", "single");
			intent.putExtra("remark", 0);
			// All three image fields are sent so the receiver can forward the image without
			// loading the message again.
			intent.putExtra("content", message.getContent());
			intent.putExtra("image", message.getSmallImage());
			intent.putExtra("bigImage", message.getBigImage());
			adapter.context.getApplicationContext().startActivity(intent);
			((Activity)adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();
	}
}
