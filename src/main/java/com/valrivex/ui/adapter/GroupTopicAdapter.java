/*
 * Adapter with a fixed count of ten rows. Row 0 is a freshly inflated group_topic_head view, and
 * rows 1 to 9 are group_topic_item_view rows whose child views are cached in a GroupTopicHolder.
 * It sets no text or images: getItem returns null and every id is 0.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;

public class GroupTopicAdapter extends BaseAdapter {
    private Context context;

    public GroupTopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is constant, so the list always shows the header plus nine topic rows.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The header is inflated anew on every call and never reused.
            return (RelativeLayout) View.inflate(context, R.layout.group_topic_head, null);
        }

        GroupTopicHolder host = null;
        View row = convertView;
        // Only a LinearLayout convertView is reused. This keeps a recycled header RelativeLayout
        // from being returned as a topic row, and a null or other convertView leads to a new
        // inflation.
        if (row != null && (row instanceof LinearLayout)) {
            row.getTag();
        } else {
            // The holder keeps the picture, content, name, date and the two icon views, and the
            // row's tag points to it.
            host = new GroupTopicHolder(this);
            row = View.inflate(context, R.layout.group_topic_item_view, null);
            host.picture = (ImageView) row.findViewById(R.id.group_topic_iv_pic);
            host.content = (TextView) row.findViewById(R.id.group_topic_tv_content);
            host.name = (TextView) row.findViewById(R.id.group_topic_tv_name);
            host.date = (TextView) row.findViewById(R.id.group_topic_tv_date);
            host.essenceIcon = (ImageView) row.findViewById(R.id.group_topic_iv_jing);
            host.pinIcon = (ImageView) row.findViewById(R.id.group_topic_iv_ding);

            row.setTag(host);
        }
        return row;
    }
}
