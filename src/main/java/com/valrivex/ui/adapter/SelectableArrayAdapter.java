/*
 * ArrayAdapter subclass that adds a public selectable flag. The flag is false until setSelectable
 * changes it.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SelectableArrayAdapter extends ArrayAdapter {
    public boolean selectable = false;

    public SelectableArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    public void setSelectable(boolean b) {
        selectable = b;
    }
}
