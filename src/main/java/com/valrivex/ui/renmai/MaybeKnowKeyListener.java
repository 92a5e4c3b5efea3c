/*
 * Key listener for the maybe-know search box. Every key event copies the text into know.keyword.
 * On Enter release it hides the keyboard, shows the refresh indicator and requests a new list for
 * that keyword and the current type.
 */
package com.valrivex.ui.renmai;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MaybeKnowKeyListener implements View.OnKeyListener {
    final RenmaiMaybeKnow know;

    MaybeKnowKeyListener(RenmaiMaybeKnow know) {
        this.know = know;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        know.keyword = know.searchEdit.getText().toString();
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) know
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    know.searchEdit.getWindowToken(), 0);
            know.listView.startRefresh();
            know.requestNewList(know.keyword, know.type);
        }
        // Returning false keeps the box's own key handling.
        return false;
    }
    
}
