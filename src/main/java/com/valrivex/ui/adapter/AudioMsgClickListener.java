/*
 * Handles a tap on a chat bubble. It reads the view holder and the message that were stored as
 * tags on the tapped view, and marks an unread message with getMsgType() true as read. For voice
 * messages it starts the side-specific playing animation and hands playback to the adapter.
 */
package com.valrivex.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;

class AudioMsgClickListener implements View.OnClickListener {
	final ChatMsgAdapter adapter;
	
	AudioMsgClickListener(ChatMsgAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		ChatViewHolder holder = (ChatViewHolder) v.getTag(R.id.tag_first);
		MsgEntity message = (MsgEntity) v.getTag(R.id.tag_second);
		// The read flag is saved through ChatService and the holder's photoImage is hidden. This
		// happens for every message type, not only voice.
		if (message.getMsgType() && !message.isRead()) {
			message.setRead(true);
			ChatService.updateMessage(adapter.context.getApplicationContext(), message);
			holder.photoImage.setVisibility(View.GONE);
		}
		// 语音消息
		if (message.getType() == 2) {
			if (message.getMsgType()) {
				holder.statusImage.setImageResource(R.anim.audio_left_playing);
				// The drawable is started before playVoice and handed to it, so the adapter can
				// stop the same animation when playback ends.
				AnimationDrawable animationDrawable = (AnimationDrawable) holder.statusImage
						.getDrawable();
				animationDrawable.start();
				adapter.playVoice(message, holder, animationDrawable);
			} else {
				holder.statusImage.setImageResource(R.anim.audio_right_playing);
				AnimationDrawable animationDrawable = (AnimationDrawable) holder.statusImage
						.getDrawable();
				animationDrawable.start();
				adapter.playVoice(message, holder, animationDrawable);
			}
			// Sets the side-specific bubble background after playback has been requested.
			if (message.getMsgType()) {
				holder.statusImage.setBackgroundResource(R.drawable.hh_td);
			} else {
				holder.statusImage.setBackgroundResource(R.drawable.hh_td_r);
			}

		}
	}

}
