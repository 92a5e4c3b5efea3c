/*
 * Adapter with a fixed count of ten rows. Row 0 is a freshly inflated group_topic_head view, and
 * rows 1 to 9 are group_topic_item_view rows whose child views are cached in a TopicPostHolder. It
 * binds no data: getItem returns null and every id is 0.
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

public class TopicPostAdapter extends BaseAdapter {
    private Context context ;

    public TopicPostAdapter(Context context) {
        this.context = context ;
    }

    @Override
    public int getCount() {
        // The row count is constant, giving one header plus nine post rows.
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
        if (position == 0) return (RelativeLayout) View.inflate(context, R.layout.group_topic_head, null) ;

        TopicPostHolder host = null ;
        View row = convertView ;
        // Only a LinearLayout convertView is reused. This keeps a recycled header RelativeLayout
        // out of the post rows, and a null or other convertView is inflated anew.
        if (row != null && (row instanceof LinearLayout)) {
            row.getTag() ;
        }
        else {
            // The holder caches the picture, content, name, date and both icon views, and is
            // stored as the row's tag.
            host = new TopicPostHolder(this) ;
            row = View.inflate(context, R.layout.group_topic_item_view, null) ;
            host.picture = (ImageView) row.findViewById(R.id.group_topic_iv_pic);
            host.content = (TextView) row.findViewById(R.id.group_topic_tv_content) ;
            host.name = (TextView) row.findViewById(R.id.group_topic_tv_name) ;
            host.date = (TextView) row.findViewById(R.id.group_topic_tv_date) ;
            host.essenceIcon = (ImageView) row.findViewById(R.id.group_topic_iv_jing) ;
            host.pinIcon = (ImageView) row.findViewById(R.id.group_topic_iv_ding) ;

            row.setTag(host) ;
        }
        return row ;
    }
}
