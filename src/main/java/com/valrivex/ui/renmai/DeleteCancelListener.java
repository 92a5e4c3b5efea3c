/*
 * Cancel-button listener for the card delete dialog. It takes no action, and its stored card view
 * is not used.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final RenmaiCardView cardView;

    DeleteCancelListener(RenmaiCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
