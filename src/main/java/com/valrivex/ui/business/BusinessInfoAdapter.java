/*
 * Renders BusinessInfo rows for the business lists. Each inflated row stores its child views in a
 * ViewHolder tag, and recycled rows reuse that holder. Every visual part of a row is reset on each
 * call, so a recycled row never keeps the previous row's badge or picture. The scrolling flag, set
 * from outside through setScrolling, picks the last argument passed to the image loader for each
 * row image.
 */
package com.valrivex.ui.business;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.utils.AppUtils;

import java.util.List;

public class BusinessInfoAdapter extends ArrayAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private BusinessInfo currentInfo;
	/**
	 * Set to true by the scroll listener during a fling and back to false on touch scroll and
	 * idle.
	 */
	private boolean scrolling = false;

	public BusinessInfoAdapter(Activity context, List list) {
		super(context, 0, list);
		this.inflater = context.getLayoutInflater();
		this.context = context;
		imageLoader = new ImageLoader(this.context);
	}

	private void loadImage(ImageView view, String url) {

		if (scrolling == false) {
			imageLoader.displayImage(url, view, false);
		} else {
			imageLoader.displayImage(url, view, true);

		}
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is kept only for newly inflated rows; recycled rows swap in the holder
		// already stored in their tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.business_all_offer_need_list_item, null);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.iv_business_all_list_item_pic);
			holder.needView = (ImageView) convertView
					.findViewById(R.id.iv_business_all_list_item_need);
			holder.upView = (ImageView) convertView
					.findViewById(R.id.iv_business_all_list_item_up);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_business_all_list_item_title);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_business_all_list_item_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_business_all_list_item_time);
			holder.locationView = (TextView) convertView
					.findViewById(R.id.tv_business_all_list_item_location);
			
			holder.vipView = (ImageView) convertView.findViewById(R.id.iv_business_all_offer_need_list_item_vip);
			


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// currentInfo is overwritten for every row and only describes the row being bound in this
		// call.
		currentInfo = (BusinessInfo) getItem(position);
		AppUtils.logDebug("VIP","businessInfo.getGroupIcon() = "+currentInfo.getGroupIcon()+"     title ="+currentInfo.getTitle());
		// The badge is hidden first because rows are recycled. Any groupIcon other than "0" shows
		// it, and a null groupIcon throws NullPointerException.
		holder.vipView.setVisibility(View.INVISIBLE);
		if (!currentInfo.getGroupIcon().equals("0")) {
			holder.vipView.setVisibility(View.VISIBLE);
			holder.vipView.setBackgroundResource(R.drawable.v1);
		}
		
		AppUtils.logDebug("PPP",  "pic url 1111111" + currentInfo.getBigimg());
		// The default avatar is set before loading so a recycled row does not show the previous
		// row's picture while the new one loads.
		holder.picView.setImageDrawable(context.getResources().getDrawable(
				R.drawable.default_avatar));
		loadImage(holder.picView, currentInfo.getBigimg());
		AppUtils.logDebug("PPP", "pic url 2222222" + currentInfo.getBigimg());

		// Only "provide" and "demand" get a type marker; any other type clears the image with
		// resource 0.
		if (currentInfo.getType().equals("provide")) {
			holder.needView.setImageResource(R.drawable.gong2x);

		} else if (currentInfo.getType().equals("demand")) {
			holder.needView.setImageResource(R.drawable.xu2x);
		} else {

			holder.needView.setImageResource(0);
		}
		
		// Example: ptop "1" with emergency "0" gives the top drawable, "0" with "1" the emergency
		// drawable, and "1" with "1" the combined one. Both "0", or any other value, clears the
		// badge.
		if (currentInfo.getPtop().equals("1") && currentInfo.getEmergency().equals("0")) {
			holder.upView.setImageResource(R.drawable.ding2x);
		}else if (currentInfo.getEmergency().equals("1")&&currentInfo.getPtop().equals("0")){
			holder.upView.setImageResource(R.drawable.ji2x);
		}else if(currentInfo.getPtop().equals("1")&&currentInfo.getEmergency().equals("1")){
			holder.upView.setImageResource(R.drawable.jiding2x);
		}else {
			
			holder.upView.setImageResource(0);
		}

		holder.titleView.setText(currentInfo.getTitle());
		holder.nameView.setText(currentInfo.getUname());
		holder.timeView.setText(currentInfo.getFtime());
		holder.locationView.setText(currentInfo.getLocation());

		return convertView;
	}

}
