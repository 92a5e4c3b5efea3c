/*
 * Opens the user profile screen for the tapped industry row, passing that user's uid, with a
 * right-to-left slide.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;

class IndustryItemClickListener implements AdapterView.OnItemClickListener {
    final RenmaiIndustry industry;

    IndustryItemClickListener(RenmaiIndustry industry) {
        this.industry = industry;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row item is read from the list view by position, not from the data list, and cast to
        // RenmaiUser.
        RenmaiUser item = (RenmaiUser) industry.industryList.getItemAtPosition(position);
        Intent intent = new Intent(industry, RenmaiUserView.class);
        intent.putExtra("uid", item.getUid());
        industry.startActivity(intent);
        industry.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
