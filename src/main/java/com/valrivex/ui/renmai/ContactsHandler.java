/*
 * Message code 0 tells the contacts list adapter to redraw; other codes are ignored. It runs on
 * the looper of the thread that created it, so another thread can post 0 safely.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class ContactsHandler extends Handler {
   final RenmaiAddFromContacts contacts;

   ContactsHandler(RenmaiAddFromContacts contacts) {
      this.contacts = contacts;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 0:
         this.contacts.adapter.notifyDataSetChanged();
         return;
      default:
      }
   }
}
