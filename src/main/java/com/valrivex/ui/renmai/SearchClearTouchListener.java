/*
 * Treats a finger lift near the right edge of a view as a tap on the clear icon of the fragment's
 * searchBox. If the box holds text, it is emptied and the event is consumed. Otherwise the touch
 * passes on to normal handling.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class SearchClearTouchListener implements View.OnTouchListener {
    final CardListFragment fragment;

    SearchClearTouchListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A tap on the clear icon at the right edge empties the search box
                if ((int) event.getX() > v.getWidth() - 38) {
                    if (!TextUtils.isEmpty(fragment.searchBox.getText())) {
                        fragment.searchBox.setText("");
                        int inType = fragment.searchBox.getInputType();
                        // The box handles the touch while its input type is TYPE_NULL, so it takes
                        // the tap as a non-text field; the original type is restored right after.
                        fragment.searchBox.setInputType(InputType.TYPE_NULL);
                        fragment.searchBox.onTouchEvent(event);
                        fragment.searchBox.setInputType(inType);
                        return true;
                    }
                }
                break;
        }
        return false;
    }
}
