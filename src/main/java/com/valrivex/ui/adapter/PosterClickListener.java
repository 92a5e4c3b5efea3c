/*
 * Click listener that PosterGridAdapter sets on every bound poster image; it keeps a reference to
 * that adapter.
 */
package com.valrivex.ui.adapter;

import android.view.View;

class PosterClickListener implements View.OnClickListener {

    final PosterGridAdapter adapter;

    PosterClickListener(PosterGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
