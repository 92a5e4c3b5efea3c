/*
 * Dismiss listener for the hall's group popup that calls dismiss on the popup again once it has
 * closed.
 */
package com.valrivex.ui.renmai;

import android.widget.PopupWindow;

class HallPopupDismissListener implements PopupWindow.OnDismissListener {
    final RenmaiHall hall;

    HallPopupDismissListener(RenmaiHall hall) {
        this.hall = hall;
    }

    @Override
    public void onDismiss() {
        hall.groupPopup.dismiss();
    }
}
