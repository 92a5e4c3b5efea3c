/*
 * Confirmation callbacks for clearing a DianamicRenmaiSubscribe screen. OK empties and redraws the
 * shown user list before clearing the stored dynamic users, then posts code 1 to handler24 and
 * closes the dialog. Cancel only closes the dialog, and the single-button callback does nothing.
 */
package com.valrivex.ui.dynamic;

import com.valrivex.db.dao2.DynamicUserService;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class DianamicRenmaiSubscribeDialogListener implements ConfirmDialogListener
{
    final DianamicRenmaiSubscribe subscribe;

    DianamicRenmaiSubscribeDialogListener(DianamicRenmaiSubscribe subscribe)
    {
        this.subscribe = subscribe;
    }

    @Override
    public void onOk(ConfirmDialog confirmdialog)
    {
        subscribe.userList.clear();
        subscribe.adapter.notifyDataSetChanged();
        DynamicUserService.clearDynamicUsers(subscribe);
        subscribe.handler24.sendEmptyMessage(1);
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
