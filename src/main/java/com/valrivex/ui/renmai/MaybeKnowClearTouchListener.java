/*
 * Touch listener that treats a release near the right edge of the maybe-know search box as a clear
 * button. It empties the text and feeds the touch to the box while the keyboard is disabled.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class MaybeKnowClearTouchListener implements View.OnTouchListener {
    final RenmaiMaybeKnow know;

    MaybeKnowClearTouchListener(RenmaiMaybeKnow know) {
        this.know = know;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int)event.getX();
                int w = v.getWidth();
                // The right 38 pixels of the view form the clear zone. For example, with a width
                // of 500 the cutoff is 462: a release at x 470 clears, and one at x 450 falls
                // through to normal handling.
                if(x>(w-38)){
                    if (!TextUtils.isEmpty(know.searchEdit.getText())) {
                        know.searchEdit.setText("");
                        int inType = know.searchEdit.getInputType(); // backup
                                                                    // the input
                                                                    // type
                        know.searchEdit.setInputType(InputType.TYPE_NULL); // disable
                                                                          // softkeyboard
                        know.searchEdit.onTouchEvent(event); // call native handler
                        know.searchEdit.setInputType(inType); // restore input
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
