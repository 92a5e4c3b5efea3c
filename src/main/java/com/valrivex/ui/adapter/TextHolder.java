/*
 * View holder with a single text view, used by StringListAdapter.
 */
package com.valrivex.ui.adapter;

import android.widget.TextView;

class TextHolder {
    TextView text;
}
