/*
 * Dialog button callback that does nothing; the contacts screen reference it keeps is never read.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
   final RenmaiAddFromContacts contacts;

   CancelClickListener(RenmaiAddFromContacts contacts) {
      this.contacts = contacts;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
