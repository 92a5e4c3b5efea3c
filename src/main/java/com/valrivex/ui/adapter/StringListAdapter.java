/*
 * Adapter that shows each list element as text in a group_item_view row. Child views are cached in
 * a TextHolder tagged on the row.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivex.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private Context context;
    private List items;

    public StringListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.group_item_view, null);
            holder = new TextHolder();
            // The holder is tagged before its field is set, which works because the tag refers to
            // the same object.
            convertView.setTag(holder);
            holder.text = (TextView) convertView.findViewById(R.id.groupItem);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        // Each element is cast to CharSequence, so the list must hold Strings or other
        // CharSequences; anything else throws ClassCastException.
        holder.text.setText((CharSequence) items.get(position));

        return convertView;
    }
}
