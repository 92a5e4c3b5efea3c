/*
 * Confirm-dialog callbacks for inviting. Cancel only closes the dialog, OK closes it and then
 * calls sendInvite on the contacts screen, and the single-button action does nothing.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class InviteDialogListener implements ConfirmDialogListener {
   final RenmaiAddFromContacts contacts;

   InviteDialogListener(RenmaiAddFromContacts contacts) {
      this.contacts = contacts;
   }

   @Override
   public void onCancel(ConfirmDialog confirmDialog) {
      confirmDialog.cancel();
   }

   @Override
   public void onOk(ConfirmDialog confirmDialog) {
      confirmDialog.cancel();
      this.contacts.sendInvite();
   }

   @Override
   public void onSingle(ConfirmDialog confirmDialog) {
   }
}
