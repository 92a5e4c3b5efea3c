/*
 * View holder for a more_leave_item row, with three text views.
 */
package com.valrivex.ui.adapter;

import android.widget.TextView;

class LeaveMessageHolder {
    TextView name;
    TextView info;
    TextView time;
}
