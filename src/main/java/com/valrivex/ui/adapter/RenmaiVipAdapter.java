/*
 * Shows one row per RenmaiUser with avatar, name, position, city and company. Each row also lists
 * that user's business entries, rebuilt on every bind, and shows a tag depending on the user's
 * group icon. The selectable flag from SelectableArrayAdapter is passed to the image loader as its
 * third argument.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.db.bean.RenmaiUserBusiness;
import com.valrivex.utils.AppUtils;

import java.util.List;

public class RenmaiVipAdapter extends SelectableArrayAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds the user last bound by getView and is overwritten on every call.
	 */
	private RenmaiUser user;
	private com.valrivex.imageloader.ImageLoader imageLoader;

	public RenmaiVipAdapter(Activity activity, List items) {
		super(activity, 0,items);
		inflater = activity.getLayoutInflater();
		this.context=activity;
		imageLoader=new com.valrivex.imageloader.ImageLoader(context);
	}

	/**
	 * Passes selectable straight through as the loader's last argument.
	 */
	private void loadImage(ImageView iconView,String imgUrl) {
		if (selectable) {
			imageLoader.display(imgUrl, iconView, true);
		} else {
			imageLoader.display(imgUrl, iconView, false);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VipViewHolder holder = new VipViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.renmai_vip_list_item, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.vip_renmai_list_head);
			holder.tagView = (TextView) convertView.findViewById(R.id.vip_renmai_tag);
			holder.nameView = (TextView) convertView.findViewById(R.id.vip_renmai_name);
			holder.positionView = (TextView) convertView.findViewById(R.id.vip_renmai_position);
			holder.cityView = (TextView) convertView.findViewById(R.id.vip_renmai_city);
			holder.companyView = (TextView) convertView.findViewById(R.id.vip_renmai_company);
			holder.businessContainer = (LinearLayout) convertView.findViewById(R.id.renmai_vip_business);
			convertView.setTag(holder);
		} else {
			holder = (VipViewHolder) convertView.getTag();
		}
		user=(RenmaiUser) getItem(position);
		// The default avatar is set first so a recycled row does not show the previous user's
		// picture during the load.
		holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));
		loadImage(holder.avatarView, user.getBigimg());
		// 获取名称
		holder.nameView.setText(user.getUname());
		holder.positionView.setText(user.getPosition());
		holder.cityView.setText(user.getLocation());
		holder.companyView.setText(user.getCompany());
		// Recycled rows still hold the previous user's business views, so the container is emptied
		// before one view is added per entry.
		holder.businessContainer.removeAllViews();
		AppUtils.logDebug("size===============", user.getDataArray().size() + "");
		for (int i = 0; i < user.getDataArray().size(); i++) {
			RenmaiUserBusiness business = (RenmaiUserBusiness) user.getDataArray().get(i);
			// The cast holds because the constructor receives an Activity as the context.
			View view = ((Activity) context).getLayoutInflater().inflate(R.layout.mm_renmai_business_item, null);
			TextView tvBusiness = (TextView) view.findViewById(R.id.mm_renmai_business_typename);
			TextView tvTitle = (TextView) view.findViewById(R.id.mm_renmai_business_title);
			Log.d("typename========", business.getBusiness_typename());
			// An empty business type leaves the item's title and background unset. Otherwise
			// "provide" and "demand" choose the background by substring, and any other type gets
			// only the title.
			if (!business.getBusiness_type().equals("")) {
				String business_type = business.getBusiness_type();
				if(business_type.contains("provide")){
					tvBusiness.setBackgroundResource(R.drawable.provide);
				}else if(business_type.contains("demand")){
					tvBusiness.setBackgroundResource(R.drawable.demand);
				}
				tvTitle.setText(business.getBusiness_title());
			}
			holder.businessContainer.addView(view);
		}
		// The tag shows only for a VIP (a group icon without "0"); INVISIBLE keeps its space.
		holder.tagView.setVisibility(View.INVISIBLE);
		// For example, "2" shows the tag, while "0" or "20" hide it.
		if (!user.getGroupIcon().contains("0")) {
			holder.tagView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
