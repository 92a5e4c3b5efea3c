/*
 * Shows a fixed five-entry menu built from three parallel arrays, each row showing an icon, a
 * description and a name for its position.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

public class CommercialAdapter extends BaseAdapter {

	private Context context;

	/**
	 * menuNames, menuDescriptions and menuIcons are read at the same index, and getCount uses
	 * menuIcons.length, so all three must keep the same length.
	 */
	String[] menuNames = { "商机", "我的日程", "活动", "资讯", "商学院" };
	String[] menuDescriptions = { "朋友动态","最近访客","名片交换", "人脉订阅", "商机订阅"};
	int[] menuIcons = { R.drawable.sw_sj2x, R.drawable.sw_rc2x, R.drawable.sw_hd2x,
			R.drawable.sw_zx2x, R.drawable.sw_sxy2x };

	public CommercialAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Always 5, the length of menuIcons.
	 */
	@Override
	public int getCount() {
		return menuIcons.length;
	}

	/**
	 * Returns the drawable id at that position, not a label.
	 */
	@Override
	public Object getItem(int position) {
		return menuIcons[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * The new holder is replaced by the tagged one on recycled rows. For example, position 2 shows
	 * sw_hd2x with "名片交换" and "活动".
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppUtils.logDebug("888","postion = "+position);
		CommercialViewHolder holder = new CommercialViewHolder();
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.commercial_item, null);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.iv_commercial_image);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_commercial_content);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_commercial_name);
			convertView.setTag(holder);
		} else {
			holder = (CommercialViewHolder) convertView.getTag();
		}
		AppUtils.logDebug("888","image = "+menuIcons[position]);
		holder.iconImage.setImageResource(menuIcons[position]);
		holder.contentText.setText(menuDescriptions[position]);
		holder.nameText.setText(menuNames[position]);

		return convertView;
	}

}
