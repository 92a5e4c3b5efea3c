/*
 * Re-runs the contact search after every edit of the search field. It toggles the clear icon that
 * ClearButtonTouchListener reacts to, then refills filteredItems through searchContacts. The
 * results are copied into displayItems and bound through a new adapter.
 */
package com.valrivex.ui.renmai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valrivex.ui.adapter.MobileContactAdapter;

class ContactsSearchWatcher implements TextWatcher {
   final RenmaiAddFromContacts contacts;

   ContactsSearchWatcher(RenmaiAddFromContacts contacts) {
      this.contacts = contacts;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      if(TextUtils.isEmpty(editable)) {
         this.contacts.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      } else {
         this.contacts.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, this.contacts.clearDrawable, null);
      }

      String text = this.contacts.searchInput.getText().toString();
      // filteredItems is emptied before searchContacts runs and displayItems before the copy, so
      // each edit shows only the latest query's results.
      this.contacts.filteredItems.clear();
      this.contacts.searchContacts(text, 2);
      this.contacts.displayItems.clear();
      this.contacts.displayItems.addAll(this.contacts.filteredItems);
      // The new adapter is stored back in contacts.adapter so ContactsHandler's
      // notifyDataSetChanged reaches the adapter now on screen.
      this.contacts.listView.setAdapter(this.contacts.adapter = new MobileContactAdapter(this.contacts, this.contacts.displayItems));
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
