package com.valrivex.ui.dynamic;

import com.valrivex.db.dao2.CardService;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class DianamicChangeCardDialogListener implements ConfirmDialogListener
{
    final DianamicChangeCard card;

    DianamicChangeCardDialogListener(DianamicChangeCard card)
    {
        this.card = card;
    }

    @Override
    public void onOk(ConfirmDialog confirmdialog)
    {
        // The shown list is emptied and the adapter notified before the stored cards are deleted
        // and message 1 is posted.
        card.cards.clear();
        card.adapter.notifyDataSetChanged();
        CardService.deleteAllCards(card);
        card.handler20.sendEmptyMessage(1);
        confirmdialog.cancel();
    }

    @Override
    public void onSingle(ConfirmDialog confirmdialog)    {
        // The single and cancel buttons only close the dialog.
        confirmdialog.cancel();
    }

    @Override
    public void onCancel(ConfirmDialog confirmdialog)
    {
        confirmdialog.cancel();
    }
}
