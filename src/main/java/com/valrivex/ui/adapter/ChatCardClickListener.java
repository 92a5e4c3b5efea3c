/*
 * On a tap, opens the profile screen of the person on a card message, or shows a toast when the
 * network is down.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StorageUtils;
import com.valrivex.utils.StringUtils;

/** 点名片进入详情页 */
class ChatCardClickListener implements View.OnClickListener {
	/**
	 * Supplies the context, which must be an Activity because of the transition call.
	 */
	final ChatMsgAdapter owner;

	ChatCardClickListener(ChatMsgAdapter owner) {
		this.owner = owner;
	}

	/**
	 * The message is read from the tag_second tag. Only messages that carry a chat card open
	 * anything; the card id goes through StringUtils.toUserId into the "uid" extra.
	 */
	public void onClick(View v) {
		final MsgEntity entity = (MsgEntity) v.getTag(R.id.tag_second);
		if (StorageUtils.isNetworkAvailable(owner.context)) {
			if (entity.getChatCard() != null) {
				Intent intent = new Intent(owner.context, RenmaiUserView.class);
				intent.putExtra("uid", StringUtils.toUserId(entity.getChatCard()
						.getCardid()));
				owner.context.startActivity(intent);
				((Activity) owner.context)
						.overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
			}
		} else {
			AppUtils.showToastOnLooper(owner.context, "网络不给力");
		}
	}
}
