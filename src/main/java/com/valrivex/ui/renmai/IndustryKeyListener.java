/*
 * Key listener for the industry search box. Every key event copies the text into industry.keyword.
 * On Enter release it hides the keyboard, shows the refresh indicator and loads the first page for
 * that keyword within the current industry.
 */
package com.valrivex.ui.renmai;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class IndustryKeyListener implements View.OnKeyListener {
    final RenmaiIndustry industry;

    IndustryKeyListener(RenmaiIndustry industry) {
        this.industry = industry;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        industry.keyword = industry.searchEdit.getText().toString();
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) industry
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    industry.searchEdit.getWindowToken(), 0);
            industry.industryList.startRefresh();
            industry.loadFirstPage(industry.keyword, industry.industryId);
        }
        // Returning false keeps the box's own key handling.
        return false;
    }
    
}
