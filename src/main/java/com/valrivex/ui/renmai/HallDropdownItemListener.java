/*
 * Item handler for the hall's search-type dropdown. It closes the popup if it exists and puts the
 * chosen name, read from groupNames by position, into the spinner text.
 */
package com.valrivex.ui.renmai;

import android.view.View;
import android.widget.AdapterView;

class HallDropdownItemListener implements AdapterView.OnItemClickListener {
    final RenmaiHall hall;

    HallDropdownItemListener(RenmaiHall hall) {
        this.hall = hall;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        if (hall.groupPopup != null) {
            hall.groupPopup.dismiss();
        }
        String gname = (String) hall.groupNames.get(position);
        hall.spinnerText.setText(gname);
    }
    
}
