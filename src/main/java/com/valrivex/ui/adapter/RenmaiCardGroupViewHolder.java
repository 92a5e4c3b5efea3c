/*
 * Caches the single title view of a read-only group row.
 */
package com.valrivex.ui.adapter;

import android.widget.TextView;

class RenmaiCardGroupViewHolder {
	TextView titleView;
}
