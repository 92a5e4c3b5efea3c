/*
 * Confirmation-dialog callbacks for a DianamicRecentv screen: OK clears the records and then
 * closes the dialog, Cancel only closes it, and the single-button callback does nothing, so the
 * dialog stays open.
 */
package com.valrivex.ui.dynamic;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class DianamicRecentvDialogListener implements ConfirmDialogListener
{
    final DianamicRecentv recentv;

    DianamicRecentvDialogListener(DianamicRecentv recentv)
    {
        this.recentv = recentv;
    }

    @Override
    public void onOk(ConfirmDialog confirmdialog)
    {
        recentv.clearRecords();
        confirmdialog.cancel();
    }

    @Override
    public void onSingle(ConfirmDialog confirmdialog)
    {
    }

    @Override
    public void onCancel(ConfirmDialog confirmdialog)
    {
        confirmdialog.cancel();
    }
}
