/*
 * Click handler for PhotoGridAdapter's add-photo tile. Each click sends an ordered broadcast with
 * action "com.takephoto" through the adapter's context.
 */
package com.valrivex.ui.adapter;

import android.content.Intent;
import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {

    final PhotoGridAdapter adapter;

    AddPhotoClickListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent("com.takephoto");
        adapter.context.sendOrderedBroadcast(intent, null);
    }
}
