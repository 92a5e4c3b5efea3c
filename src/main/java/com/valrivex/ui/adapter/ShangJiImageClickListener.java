/*
 * Opens a gallery of one ShangJi item's full-size images when one of its thumbnails is clicked.
 * The clicked view's tag must hold that item, as set by ShangJiAdapter. All of the item's
 * big-image URLs are collected, including those whose small image was skipped for the thumbnails.
 * They are passed under the key "imageUrls" to CommonGalleryActivity, started through the
 * adapter's context.
 */
package com.valrivex.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.valrivex.db.bean.ShangJi;
import com.valrivex.db.bean.ShangJiImage;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;

import java.util.ArrayList;

class ShangJiImageClickListener implements View.OnClickListener {
    final ShangJiAdapter adapter;
    ArrayList imageUrls;

    ShangJiImageClickListener(ShangJiAdapter adapter) {
        this.adapter = adapter;
        imageUrls = new ArrayList<String>();
    }

    @Override
    public void onClick(View v) {
        ShangJi shangJi = (ShangJi) v.getTag();
        // The URL list lives in the listener and is refilled on each click, so clearing it keeps
        // earlier clicks from piling up entries.
        imageUrls.clear();
        for (ShangJiImage image : (ArrayList<ShangJiImage>) shangJi.getImages()) {
            imageUrls.add(image.getBigImage());
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageUrls", imageUrls);
        AppUtils.startActivityWithBundle(adapter.context, CommonGalleryActivity.class, bundle);
    }
}
