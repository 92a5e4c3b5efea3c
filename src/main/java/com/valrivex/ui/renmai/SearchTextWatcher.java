/*
 * After each edit of the fragment's search box, looks up cards in group 0 matching the typed text,
 * stores them in the static contactList and sends message 2 to the fragment's handler. The side
 * index bar is hidden while there is text and shown when the box is empty.
 */
package com.valrivex.ui.renmai;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valrivex.db.dao2.RenmaiCardDao;

class SearchTextWatcher implements TextWatcher {
    final CardListFragment fragment;

    SearchTextWatcher(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = fragment.searchBox.getText().toString();
        // key != "" compares references only; the equals call is what decides emptiness.
        if (key != "" && !key.equals("")) {
            CardListFragment.sideBar.setVisibility(View.GONE);
        } else {
            CardListFragment.sideBar.setVisibility(View.VISIBLE);
        }
        // The lookup runs on every keystroke, and also with an empty key once the box is cleared.
        CardListFragment.contactList = RenmaiCardDao.findCardsByGroupAndKey(
                fragment.getActivity(), 0, key);
        fragment.messageHandler.sendEmptyMessage(2);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
