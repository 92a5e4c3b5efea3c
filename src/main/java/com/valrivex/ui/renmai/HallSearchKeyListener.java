/*
 * Key listener for the hall search box. On every key it copies the typed keyword and the selected
 * search type into the hall. On Enter release it hides the keyboard and opens RenmaiSearchActivity
 * with both values as extras.
 */
package com.valrivex.ui.renmai;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrivex.R;

class HallSearchKeyListener implements View.OnKeyListener {
    final RenmaiHall hall;

    HallSearchKeyListener(RenmaiHall hall) {
        this.hall = hall;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // These copies run before the Enter check, so the fields follow the box on every key
        // event, down or up.
        hall.searchText = hall.searchEdit.getText().toString();
        hall.hintText = hall.spinnerText.getText().toString();
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) hall
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    hall.searchEdit.getWindowToken(), 0);
            Intent intent = new Intent(hall,
                    RenmaiSearchActivity.class);
            intent.putExtra("keyword", hall.searchText);
            intent.putExtra("search_type", hall.hintText);
            hall.startActivity(intent);
            hall.getParent().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
        // Returning false leaves the key to the box's default handling.
        return false;
    }
    
}
