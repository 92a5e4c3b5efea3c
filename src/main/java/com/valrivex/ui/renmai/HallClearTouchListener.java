/*
 * Touch listener that treats a release near the right edge of the hall search box as a clear
 * button. It empties the text and feeds the touch to the box while the keyboard is disabled.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class HallClearTouchListener implements View.OnTouchListener {
    final RenmaiHall hall;

    HallClearTouchListener(RenmaiHall hall) {
        this.hall = hall;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int)event.getX();
                int w = v.getWidth();
                // The right 38 pixels of the view form the clear zone. For example, with a width
                // of 400 the cutoff is 362: a release at x 370 clears, and one at x 350 falls
                // through.
                if(x>(w-38)){
                    if (!TextUtils.isEmpty(hall.searchEdit.getText())) {
                        hall.searchEdit.setText("");
                        int inType = hall.searchEdit.getInputType(); // backup
                                                                    // the input
                                                                    // type
                        hall.searchEdit.setInputType(InputType.TYPE_NULL); // disable
                                                                          // softkeyboard
                        hall.searchEdit.onTouchEvent(event); // call native handler
                        hall.searchEdit.setInputType(inType); // restore input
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
