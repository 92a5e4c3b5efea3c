/*
 * Supplies rank-list rows from the group_rank_item layout and caches their views in a
 * GroupRankItemHolder, but binds no item data into them.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.imageloader.ImageLoader;

import java.util.List;

public class GroupRankArrayAdapter extends ArrayAdapter {
	private Context context;
	private boolean editable = false;
	private String tagName = "GroupRankAdapter";
	private List items;
	private ImageLoader imageLoader;
	public GroupRankArrayAdapter(Activity activity, List items) {
		super(activity, 0,items);
		this.context=activity;
		this.items=items;
		imageLoader = new ImageLoader(context);
	}

	/**
	 * Only stores the flag in editable.
	 */
	public void setBusy(boolean editable) {
		this.editable = editable;
	}


	@Override
	public int getCount() {
		// A fixed count of 100 rows, independent of the size of items.
		return 100;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupRankItemHolder holder;
		// A recycled view is reused only when it is a LinearLayout, and its tag is then cast to
		// GroupRankItemHolder. Any other view, or null, is replaced by a fresh inflation.
		if (null!=convertView&&convertView instanceof LinearLayout) {
			holder = (GroupRankItemHolder) convertView.getTag();
		}else {
			holder = new GroupRankItemHolder();
			convertView = View.inflate(context, R.layout.group_rank_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_rank_title);
			holder.nameView = (TextView) convertView.findViewById(R.id.group_rank_name);
			holder.infoView = (TextView) convertView.findViewById(R.id.group_rank_tv_info);
			holder.iconView = (ImageView) convertView.findViewById(R.id.group_rank_iv_pic);
			convertView.setTag(holder);
		} 
		return convertView;
	}

}
