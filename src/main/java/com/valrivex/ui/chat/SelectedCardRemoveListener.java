/*
 * Removes a selected-member thumbnail built by CardSelectItemClickListener when it is tapped. The
 * view's uid tag finds the thumbnail in extraMap and the card in tempMap. The card is then
 * unchecked and dropped from selectedCards, and the list adapter is refreshed.
 */
package com.valrivex.ui.chat;

import android.view.View;
import android.widget.ImageView;

class SelectedCardRemoveListener implements View.OnClickListener {
	private final ImageView cardView;
	final CardSelectItemClickListener itemListener;

	SelectedCardRemoveListener(CardSelectItemClickListener listener,
			ImageView view) {
		this.itemListener = listener;
		this.cardView = view;
	}

	@Override
	public void onClick(View v) {
		itemListener.activity.membersLayout.removeView(itemListener.activity.extraMap
				.get(cardView.getTag()));
		itemListener.activity.tempMap.get(cardView.getTag()).setIschecked(false);
		if (itemListener.activity.selectedCards.contains(itemListener.activity.tempMap
				.get(cardView.getTag()))) {
			itemListener.activity.selectedCards.remove(itemListener.activity.tempMap
					.get(cardView.getTag()));
		}
		itemListener.activity.memberAdapter.notifyDataSetChanged();
	}
}
