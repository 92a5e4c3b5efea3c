/*
 * Adapter with a fixed count of ten rows. Row 0 is a freshly inflated group_common_head view, and
 * rows 1 to 9 use the group_topic_item_view layout. It binds no data: getItem returns null and
 * every id is 0.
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

public class GroupHeaderAdapter extends BaseAdapter {
    private Context context;

    public GroupHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is constant and does not depend on any data.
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
        // The header is inflated anew on every call and never reused.
        if (position == 0) {
            return (RelativeLayout) View.inflate(context, R.layout.group_common_head, null);
        }

        TopicItemHolder host = null;
        View row = convertView;
        // Only a LinearLayout convertView is reused. This check keeps a recycled header
        // RelativeLayout from position 0 from being returned as a topic row, and any other
        // convertView, including null, leads to a new inflation below.
        if (row != null && (row instanceof LinearLayout)) {
            row.getTag();
        } else {
            host = new TopicItemHolder(this);
            row = View.inflate(context, R.layout.group_topic_item_view, null);
            ImageView picture = (ImageView) row.findViewById(R.id.group_topic_iv_pic);
            TextView content = (TextView) row.findViewById(R.id.group_topic_tv_content);
            TextView name = (TextView) row.findViewById(R.id.group_topic_tv_name);
            TextView date = (TextView) row.findViewById(R.id.group_topic_tv_date);
            ImageView essenceIcon = (ImageView) row.findViewById(R.id.group_topic_iv_jing);
            ImageView pinIcon = (ImageView) row.findViewById(R.id.group_topic_iv_ding);

            // The new row is tagged with a TopicItemHolder, so later calls can recognise a
            // recycled topic row.
            row.setTag(host);
        }
        return row;
    }
}
