package com.valrivex.ui.adapter;

import android.widget.TextView;

/**
 * Caches the name, phone and status views of one contact row.
 */
class MobileContactHolder {
    public TextView name;
    public TextView phone;
    public TextView status;
}
