/*
 * Provides a fixed list of ten rows: a search header at position 0, then nine topic rows inflated
 * from group_hot_topic_item. The topic rows have their views cached in a GroupTopicViewHolder,
 * with no content bound.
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

public class GroupSearchTopicAdapter extends BaseAdapter {
	private Context context;

	public GroupSearchTopicAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return 10;
	}

	/**
	 * There is no backing data, so every item is null and every id is 0.
	 */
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
			RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.group_search, null);
			return layout;
		} else {
			// The LinearLayout check keeps a recycled header, which is a RelativeLayout, from
			// being reused as a topic row.
			if (null == convertView || !(convertView instanceof LinearLayout)) {
				GroupTopicViewHolder holder = new GroupTopicViewHolder();
				convertView = View.inflate(context, R.layout.group_hot_topic_item, null);
				holder.picView=(ImageView) convertView.findViewById(R.id.group_topic_iv_pic);
				holder.contentView = (TextView) convertView.findViewById(R.id.group_topic_tv_content);
				holder.nameView = (TextView) convertView.findViewById(R.id.group_topic_tv_name);
				holder.dateView = (TextView) convertView.findViewById(R.id.group_topic_tv_date);
				holder.essenceIcon = (ImageView) convertView.findViewById(R.id.group_topic_iv_jing);
				holder.topIcon = (ImageView) convertView.findViewById(R.id.group_topic_iv_ding);
				holder.originView = (TextView) convertView.findViewById(R.id.group_topic_tv_origin);
				convertView.setTag(holder);
			} else {
				convertView.getTag();
			}
			return convertView;
		}
	}

}
