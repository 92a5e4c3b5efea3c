/*
 * Runs the event search from the keyboard's Enter key.
 */
package com.valrivex.ui.renmai;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
   final RenmaiActivity activity;

   SearchKeyListener(RenmaiActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // The keyword is copied on every key event, so paging and later searches use the field's
      // latest text.
      activity.searchKeyword = activity.searchEdit.getText().toString();
      // Enter released: hide the keyboard and search again
      if(keyCode == 66 && event.getAction() == 1) {
         InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
         inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
         activity.listView.startRefreshing();
         activity.dataList.clear();
         // Old rows are cleared before loading so the results replace the previous list, under the
         // current filterType.
         activity.loadEvents(activity.searchKeyword, activity.filterType);
      }

      // Returning false leaves the key to the field itself, so typing and Enter still reach the
      // EditText.
      return false;
   }
}
