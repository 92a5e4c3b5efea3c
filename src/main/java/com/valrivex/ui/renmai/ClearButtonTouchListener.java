/*
 * Makes the search field's right-edge icon act as a clear button. It pairs with
 * ContactsSearchWatcher, which shows the icon only while the field has text.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class ClearButtonTouchListener implements View.OnTouchListener {
   final RenmaiAddFromContacts contacts;

   ClearButtonTouchListener(RenmaiAddFromContacts contacts) {
      this.contacts = contacts;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      boolean handled = false;
      switch(event.getAction()) {
      // Only ACTION_UP is examined, and it falls into default. Every action therefore returns
      // handled, which stays false unless the field was just cleared.
      case 1:
         // x is in pixels from the view's left edge; with a width of 400 the clear zone is x >
         // 362.
         int x = (int)event.getX();
         // A tap on the clear icon at the right edge empties the field
         if(x > view.getWidth() - 38 && !TextUtils.isEmpty(this.contacts.searchInput.getText())) {
            this.contacts.searchInput.setText("");
            int inputType = this.contacts.searchInput.getInputType();
            // The field gets the touch under TYPE_NULL so it processes the tap without raising the
            // soft keyboard, then its own input type is restored.
            this.contacts.searchInput.setInputType(InputType.TYPE_NULL);
            this.contacts.searchInput.onTouchEvent(event);
            this.contacts.searchInput.setInputType(inputType);
            handled = true;
         }
      default:
         return handled;
      }
   }
}
