/*
 * Answers the delete confirmation for one stored list position. OK passes the owning long-click
 * listener's activity and that position to BusinessMineActivity.dispatchDelete and then closes the
 * dialog, Cancel only closes it, and the single-button choice does nothing.
 */
package com.valrivex.ui.business;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class BusinessMineDialogListener2 implements ConfirmDialogListener {
    private final int position;
    final BusinessMineItemLongClickListener owner;

    BusinessMineDialogListener2(BusinessMineItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onOk(ConfirmDialog dialog) {
        BusinessMineActivity.dispatchDelete(this.owner.activity, this.position);
        dialog.cancel();
    }

    @Override
    public void onSingle(ConfirmDialog dialog) {
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.cancel();
    }
}
