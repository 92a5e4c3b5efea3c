/*
 * Media player callback that runs when a voice message finishes playing. It asks the adapter to
 * stop the animation on the bubble that started playback, using the holder, the message's
 * getMsgType() side and the drawable captured at construction, with false as the last argument.
 */
package com.valrivex.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import com.valrivex.db.bean.MsgEntity;

class AudioPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	private final ChatViewHolder holder;
	
	private final MsgEntity message;
	
	private final AnimationDrawable drawable;
	
	final ChatMsgAdapter adapter;
	
	AudioPlaybackCompletionListener(ChatMsgAdapter adapter,ChatViewHolder holder,MsgEntity message,AnimationDrawable aniDrawable)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		drawable = aniDrawable;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		adapter.stopVoiceAnimation(holder, Boolean.valueOf(message.getMsgType()),
				drawable, false);

	}

}
