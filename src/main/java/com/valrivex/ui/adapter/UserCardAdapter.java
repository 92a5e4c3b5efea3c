/*
 * Builds contact-card rows for RenmaiUser items. Each row shows the user's avatar, name, position,
 * city and company, plus one inflated sub-row per business entry and a badge driven by the group
 * icon. Rows are recycled through a UserCardViewHolder stored in the view tag. Avatar loading
 * depends on the selectable flag inherited from SelectableArrayAdapter.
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
import com.valrivex.image.ImageLoader;
import com.valrivex.utils.AppUtils;

import java.util.List;

/**
 * 人脉圈用户数据 Adapter
 *
 */
public class UserCardAdapter extends SelectableArrayAdapter {

	/**
	 * Taken from the Activity in the constructor and used to inflate new card rows.
	 */
	private LayoutInflater inflater = null;

	// 当前 rowView 的引用
	private RenmaiUser user;

	// 图片加载工具
	private ImageLoader imageLoader;

	/**
	 * Must be an Activity, because getView casts it to inflate business sub-rows.
	 */
	private Context context;

	// 构造 Adapter
	public UserCardAdapter(Activity context, List users) {
		super(context, 0, users);
		this.inflater = context.getLayoutInflater();
		this.context = context;
		imageLoader = new ImageLoader(this.context);
	}

	/**
	 * Passes the selectable flag straight through as ImageLoader's third argument: false when the
	 * list is not in selection mode, true when it is.
	 */
	private void loadAvatar(ImageView imageView, String uob) {
		if (!selectable) {
			imageLoader.displayImage(uob, imageView, false);
		} else {
			imageLoader.displayImage(uob, imageView, true);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is only kept when a new row is inflated; a recycled row supplies its own
		// tagged holder.
		UserCardViewHolder vHolder = new UserCardViewHolder();
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.renmai_vip_list_item,
					null);

			vHolder.avatar = (ImageView) convertView
					.findViewById(R.id.vip_renmai_list_head);
			vHolder.tagView = (TextView) convertView
					.findViewById(R.id.vip_renmai_tag);
			vHolder.nameView = (TextView) convertView
					.findViewById(R.id.vip_renmai_name);
			vHolder.positionView = (TextView) convertView
					.findViewById(R.id.vip_renmai_position);
			vHolder.cityView = (TextView) convertView
					.findViewById(R.id.vip_renmai_city);
			vHolder.companyView = (TextView) convertView
					.findViewById(R.id.vip_renmai_company);
			vHolder.businessLayout=(LinearLayout) convertView.findViewById(R.id.renmai_vip_business);

			convertView.setTag(vHolder);
		} else {
			vHolder = (UserCardViewHolder) convertView.getTag();
		}

		// Items must be RenmaiUser objects, because this cast would fail on anything else.
		user = (RenmaiUser) getItem(position);
		// 设置用户头像
		vHolder.avatar.setImageDrawable((context.getResources()
				.getDrawable(R.drawable.default_avatar)));
		// The default avatar is set before the async load, so a recycled row does not keep showing
		// the previous user's picture while loading.
		loadAvatar(vHolder.avatar, user.getBigimg());
		vHolder.nameView.setText(user.getUname());
		vHolder.positionView.setText(user.getPosition());
		vHolder.cityView.setText(user.getLocation());
		vHolder.companyView.setText(user.getCompany());
		//设置用户的多个商务信息
		vHolder.businessLayout.removeAllViews();
		// getDataArray() must not be null, since its size is read here and in the loop.
		AppUtils.logDebug("size===============", user.getDataArray().size()+"");
		// Business rows are rebuilt on every bind, after removeAllViews clears the old ones. A
		// user with three entries therefore always gets exactly three rows.
		for(int i=0;i<user.getDataArray().size();i++){
			RenmaiUserBusiness vProcess=(RenmaiUserBusiness) user.getDataArray().get(i);
			View vfRow = ((Activity) context).getLayoutInflater().inflate(
					R.layout.mm_renmai_business_item, null);
			TextView typename = (TextView) vfRow.findViewById(R.id.mm_renmai_business_typename);
			TextView title = (TextView) vfRow.findViewById(R.id.mm_renmai_business_title);
			Log.d("typename========", vProcess.getBusiness_typename());
			// An empty business type leaves both the badge and the title unset for that row, so it
			// shows the layout's default content.
			if(!vProcess.getBusiness_type().equals("")){
				String business_type=vProcess.getBusiness_type();
				// "provide" is checked first, so a type containing both words gets the provide
				// badge. A type containing neither keeps the default background.
				if(business_type.contains("provide")){
					typename.setBackgroundResource(R.drawable.provide);
				}
				else if(business_type.contains("demand")){
					typename.setBackgroundResource(R.drawable.demand);
				}
				title.setText(vProcess.getBusiness_title());
			}
			vHolder.businessLayout.addView(vfRow);
		}
		// 是否vip
		vHolder.tagView.setVisibility(View.INVISIBLE);
		// The badge shows only when the group icon string contains no "0" character. For example,
		// "1" shows it, while "0" or "10" keep it invisible.
		if (!user.getGroupIcon().contains("0")) {
			vHolder.tagView.setVisibility(View.VISIBLE);
			vHolder.tagView.setBackgroundResource(R.drawable.v1);
		}
		
		return convertView;
	}

}
