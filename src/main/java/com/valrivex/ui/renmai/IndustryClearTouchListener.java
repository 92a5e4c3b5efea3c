/*
 * Touch listener that treats a release near the right edge of the industry search box as a clear
 * button. It empties the text and feeds the touch to the box while the keyboard is disabled.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class IndustryClearTouchListener implements View.OnTouchListener {
    final RenmaiIndustry industry;

    IndustryClearTouchListener(RenmaiIndustry industry) {
        this.industry = industry;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int)event.getX();
                int w = v.getWidth();
                // The right 38 pixels of the view form the clear zone. For example, with a width
                // of 300 the cutoff is 262: a release at x 270 clears, and one at x 250 falls
                // through to normal handling.
                if(x>(w-38)){
                    if (!TextUtils.isEmpty(industry.searchEdit.getText())) {
                        industry.searchEdit.setText("");
                        int inType = industry.searchEdit.getInputType(); // backup
                                                                    // the input
                                                                    // type
                        industry.searchEdit.setInputType(InputType.TYPE_NULL); // disable
                                                                          // softkeyboard
                        industry.searchEdit.onTouchEvent(event); // call native handler
                        industry.searchEdit.setInputType(inType); // restore input
                                                             // type
                        return true;
                    }
                }
                // Returning false lets the box handle the touch in the usual way.
                break;
        }
        return false;
    }
}
