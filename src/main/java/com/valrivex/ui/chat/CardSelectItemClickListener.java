/*
 * Handles taps on ChatSelectActivity's card list, reading and writing that activity's fields
 * directly. It hides the keyboard and picks the tapped card. In "multiple" select mode it toggles
 * the row's checkbox and keeps selectedCards, tempMap, extraMap and the thumbnail strip in
 * membersLayout in step, all keyed by the card's uid as a string. It then branches on the
 * activity's type: "chat_card" saves a ChatCard and returns it as result 5. "chat_text" and
 * "chat_image" finish ChatMainActivity.instance and start a fresh chat screen aimed at the chosen
 * card.
 */
package com.valrivex.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;

class CardSelectItemClickListener implements AdapterView.OnItemClickListener {
	final ChatSelectActivity activity;

	CardSelectItemClickListener(ChatSelectActivity a) {
		this.activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The keyboard is closed first so it does not stay over the list while the selection or
		// the next screen appears.
		if (activity.inputMethodManager.isActive()) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.searchEditText.getWindowToken(), 0);
		}

		RenmaiCard card;
		// With remark 4, positions above 0 read one index lower, so position 3 takes displayedList
		// index 2; position 0 still reads index 0.
		if (activity.remark == 4 && position > 0) {
			card = activity.displayedList.get(position - 1);
		} else {
			card = activity.displayedList.get(position);
		}

		AppUtils.logDebug("ChatSelectActivity",
				"---" + position + "-----" + card.getUname());
		// The checkbox of the row just tapped is stored on the activity, replacing whichever row
		// was tapped before.
		activity.chooseCheckBox = (CheckBox) view
				.findViewById(R.id.dianamic_chooseremai_item_chek);

		if ("multiple".equals(activity.selectMode)) {
			final ImageView imageView = new ImageView(activity.context);
			imageView.setAdjustViewBounds(true);
			imageView.setClickable(true);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtils.dipToPx(activity.context, 45.0F),
					DensityUtils.dipToPx(activity.context, 45.0F));
			layoutParams.setMargins(5, 0, 5, 0);
			imageView.setLayoutParams(layoutParams);

			String imagePath = card.getBigimg();
			String name = Integer.toString(card.getUid());
			imageView.setTag(name);
			imageView.setBackgroundResource(R.drawable.default_avatar);
			// The uid tag is the key that SelectedCardRemoveListener uses to find this thumbnail
			// in extraMap and the card in tempMap.
			imageView.setOnClickListener(new SelectedCardRemoveListener(this,
					imageView));

			if (imagePath != null) {
				activity.chatHelper.loadImage(imagePath, imageView,
						false);
			}

			// On deselect, the thumbnail is taken from extraMap rather than from the new
			// imageView, since the one on screen was built by the earlier tap.
			if (activity.chooseCheckBox.isChecked()) {
				activity.chooseCheckBox.setChecked(false);
				activity.membersLayout.removeView(activity.extraMap.get(name));
				activity.extraMap.remove(name);
				activity.tempMap.remove(name);
				AppUtils.logDebug("ChatSelectActivity", "-isChecked-selectes--"
						+ activity.extraMap.size());
				AppUtils.logDebug("ChatSelectActivity", "-isChecked-checkBox--"
						+ activity.tempMap.size());
				if (activity.selectedCards.contains(card)) {
					activity.selectedCards.remove(card);
				}
			} else {
				// On select, the new thumbnail is stored in extraMap so that a later tap on this
				// row can find and remove it.
				activity.chooseCheckBox.setChecked(true);
				activity.tempMap.put(name, card);
				activity.selectedCards.add(card);
				activity.membersLayout.addView(imageView);
				activity.extraMap.put(name, imageView);
				int[] location = new int[2];
				activity.membersLayout.getLocationOnScreen(location);
			}
		}

		// Sharing a card: the extras come from the copy returned by ChatService.saveChatCard, so
		// the id is that of the stored record.
		if ("chat_card".equals(activity.type)) {
			ChatCard chatCard = new ChatCard();
			chatCard.setCardid(String.valueOf(card.getUid()));
			chatCard.setUname(card.getUname());
			chatCard.setAvatar(card.getBigimg());
			chatCard.setPosition(card.getPosition());
			chatCard.setCompany(card.getCompany());
			
			ChatCard savedCard = ChatService.saveChatCard(
					activity.context, chatCard);

			Intent i = new Intent(activity, ChatMainActivity.class);
			
			RenmaiApp.hasChatCard = true;
			
			i.putExtra("id", savedCard.getId());
			i.putExtra("uid", savedCard.getCardid());
			i.putExtra("uname", savedCard.getUname());
			i.putExtra("bigimg", savedCard.getAvatar());
			i.putExtra("company", savedCard.getCompany());
			i.putExtra("position", savedCard.getPosition());
			
			activity.setResult(5, i);
			activity.finish();
		} else if ("chat_text".equals(activity.type)) {// chat text
			// The current chat screen is finished first, and a new one is opened for the chosen
			// card with the text to forward.
			ChatMainActivity.instance.finish();

			Intent i = new Intent(activity, ChatMainActivity.class);
			i.putExtra("fromUid", String.valueOf(card.getUid()));
			i.putExtra("fromName", card.getUname());
			i.putExtra("fromImage", card.getBigimg());
			i.putExtra("forward", "chat_text");
			i.putExtra("chat_text", activity.chatMsg);
			i.putExtra("remark", activity.remark);
			activity.startActivity(i);

			activity.finish();

		} else if ("chat_image".equals(activity.type)) {// chat image

			// As with text, the old chat screen is closed and a new one receives the image fields
			// to forward.
			ChatMainActivity.instance.finish();

			Intent i = new Intent(activity, ChatMainActivity.class);
			i.putExtra("fromUid", String.valueOf(card.getUid()));
			i.putExtra("fromName", card.getUname());
			i.putExtra("fromImage", card.getBigimg());
			i.putExtra("forward", "chat_image");
			i.putExtra("remark", activity.remark);
			i.putExtra("content", activity.content);
			i.putExtra("image", activity.image);
			i.putExtra("bigImage", activity.bigImage);
			activity.startActivity(i);
			activity.finish();
		}
	}
}
