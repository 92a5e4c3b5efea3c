/*
 * Handler that updates a RenmaiCardView on message. Codes 0 and 1 refill its views, and code 1
 * also requests the card detail. Code 3 hides the delete layout, and other codes are ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class CardViewHandler extends Handler {
    final RenmaiCardView cardView;

    CardViewHandler(RenmaiCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                cardView.fillViews();
                break;
            case 1:
                cardView.fillViews();
                cardView.requestCardDetail();
                break;
            case 3:
                cardView.deleteLayout.setVisibility(ViewGroup.GONE);
                break;
        }
    }
}
