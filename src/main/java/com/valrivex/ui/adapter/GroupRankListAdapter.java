/*
 * Shows ranked groups, one GroupModel per row with icon, title, owner name, and member and topic
 * counts. Each row opens that group's detail screen through OpenRankGroupListener.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.GroupModel;

import java.util.List;

public class GroupRankListAdapter extends SelectableArrayAdapter {
	Activity activity;
	private com.valrivex.imageloader.ImageLoader imageLoader;
	public GroupRankListAdapter(Activity activity, List items) {
		super(activity, 0,items);
		this.activity=activity;
		imageLoader = new com.valrivex.imageloader.ImageLoader(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupRankViewHolder holder = new GroupRankViewHolder();
		// Recycled views carry the GroupRankViewHolder set below, so child views are looked up
		// only once per inflation.
		if (null!=convertView) {
			holder = (GroupRankViewHolder) convertView.getTag();
		}else {
			holder = new GroupRankViewHolder();
			convertView = View.inflate(activity, R.layout.group_rank_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.group_rank_iv_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_rank_title);
			holder.nameView = (TextView) convertView.findViewById(R.id.group_rank_name);
			holder.infoView = (TextView) convertView.findViewById(R.id.group_rank_tv_info);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.group_rank_iv_top);
			convertView.setTag(holder);
		} 
		GroupModel group = (GroupModel)getItem(position);
		String imgurl=group.getImage_small();
		// Resetting to the default avatar first keeps a recycled row from showing the previous
		// group's picture until the new one loads.
		holder.iconView.setImageResource(R.drawable.default_avatar);
		imageLoader.display(imgurl, holder.iconView, false);
		holder.titleView.setText(group.getName());
		holder.nameView.setText("圈主："+group.getUname());
		// For example, 12 members and 30 topics give "共有12个组员/30个话题".
		holder.infoView.setText("共有"+group.getMembercount()+"个组员/"+group.getThreadcount()+"个话题");
		// A fresh listener per bind captures the group now shown on this possibly recycled row.
		convertView.setOnClickListener(new OpenRankGroupListener(this, group));
		return convertView;
	}

}
