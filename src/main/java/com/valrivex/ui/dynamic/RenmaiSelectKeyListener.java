/*
 * Key listener on the RenmaiSelect search field. It copies the field's text into keyword on every
 * key event and starts a search when Enter is released.
 */
package com.valrivex.ui.dynamic;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RenmaiSelectKeyListener implements View.OnKeyListener {
    final RenmaiSelect select;

    RenmaiSelectKeyListener(RenmaiSelect select) {
        this.select = select;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent) {
        select.keyword = select.searchEdit.getText().toString();

        // Enter key released: hide the keyboard and search
        if (i == 66 && keyevent.getAction() == 1) {

            ((InputMethodManager) select.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(select.searchEdit.getWindowToken(), 0);
            // The refresh indicator is shown before loadCards runs with the keyword just read.
            select.listView.showRefreshing();
            select.loadCards(select.keyword);


        }

        // Returning false lets the field still handle the key itself, so normal typing keeps
        // working.
        return false;
    }
}
