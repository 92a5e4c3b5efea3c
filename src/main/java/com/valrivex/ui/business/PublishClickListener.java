/*
 * Opens BusinessPublishActivity with request code 4, so its result comes back to BusinessActivity
 * under that code, and sets the slide-in transition on BusinessActivity.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;

class PublishClickListener implements View.OnClickListener {
    final BusinessActivity activity;

    PublishClickListener(BusinessActivity businessActivity) {
        this.activity = businessActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), BusinessPublishActivity.class);
        this.activity.startActivityForResult(intent, 4);
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
