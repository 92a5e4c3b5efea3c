/*
 * Renders each known contact as a list row with avatar, name, position, optional company, a
 * verification badge, relation text and one inflated sub-row per business entry. getView reuses
 * recycled rows through KnownRenmaiViewHolder and fills them from the RenmaiUser at the position.
 * setSelectable only flips editMode, which is passed to the image loader on later avatar loads.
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
import com.valrivex.imageloader.ImageLoader;

import java.util.List;

public class KnownRenmaiAdapter extends SelectableArrayAdapter {
	private LayoutInflater inflater;
	private Context context;
	private RenmaiUser currentUser;
	private ImageLoader imageLoader;
	private boolean editMode = false;

	public KnownRenmaiAdapter(Activity activity, List users) {
		super(activity, 0, users);
		this.inflater = activity.getLayoutInflater();
		this.context = activity;
		this.imageLoader = new ImageLoader(this.context);
	}

	/**
	 * Passes editMode as the loader's boolean flag, so it is true while setSelectable(true) is in
	 * effect.
	 */
	private void loadImage(ImageView headImg, String imgUrl) {
		if (!editMode) {
			imageLoader.display(imgUrl, headImg, false);
		} else {
			imageLoader.display(imgUrl, headImg, true);
		}
	}

	@Override
	public void setSelectable(boolean status) {
		editMode = status;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is kept only when a new row is inflated; recycled rows use the holder
		// stored in their tag.
		KnownRenmaiViewHolder holder = new KnownRenmaiViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.renmai_known_item, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.renmai_known_head);
			holder.vipView = (TextView) convertView
					.findViewById(R.id.renmai_known_vip);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.renmai_known_uname);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.renmai_known_position);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.renmai_known_company);
			holder.businessContainer = (LinearLayout) convertView
					.findViewById(R.id.renmai_known_business);
			holder.relationView = (TextView) convertView
					.findViewById(R.id.renmai_known_num);
			convertView.setTag(holder);
		} else {
			holder = (KnownRenmaiViewHolder) convertView.getTag();
		}

		currentUser = (RenmaiUser) getItem(position);
		// Resets to the default avatar before the loader is asked for this user's image, so a
		// recycled row starts from the placeholder.
		holder.avatarView.setImageResource(R.drawable.default_avatar);
		loadImage(holder.avatarView, currentUser.getBigimg());
		holder.nameView.setText(currentUser.getUname());
		holder.positionView.setText(currentUser.getPosition());

		// Hides the company line when the company is null or empty; the else branch restores
		// visibility because a recycled row may have been hidden.
		if (currentUser.getCompany() == null || currentUser.getCompany().equals("")) {

			holder.companyView.setVisibility(View.GONE);
		} else {
			holder.companyView.setVisibility(View.VISIBLE);
			holder.companyView.setText(currentUser.getCompany());
		}

		// Clears the previous user's business sub-rows; without this, a recycled row would keep
		// adding entries.
		holder.businessContainer.removeAllViews();

		for (int i = 0; i < currentUser.getDataArray().size(); i++) {

			RenmaiUserBusiness renmaiUserBusiness = (RenmaiUserBusiness) currentUser
					.getDataArray().get(i);
			View convertViewx = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.mm_renmai_business_item, null);

			TextView business_typename = (TextView) convertViewx
					.findViewById(R.id.mm_renmai_business_typename);
			TextView business_title = (TextView) convertViewx
					.findViewById(R.id.mm_renmai_business_title);

			Log.d("typename========", renmaiUserBusiness.getBusiness_typename());

			// An entry with an empty type gets neither background nor title. A type containing
			// neither "provide" nor "demand" still gets its title.
			if (!renmaiUserBusiness.getBusiness_type().equals("")) {
				String type = renmaiUserBusiness.getBusiness_type();
				// 背景
				if (type.contains("provide")) {
					business_typename.setBackgroundResource(R.drawable.provide);

				} else if (type.contains("demand")) {
					business_typename.setBackgroundResource(R.drawable.demand);

				}
				business_title.setText(renmaiUserBusiness.getBusiness_title());

			}

			holder.businessContainer.addView(convertViewx);
		}

		// 认证标识
		holder.vipView.setVisibility(View.INVISIBLE);
		// The badge shows only when the group icon string contains no '0' anywhere, e.g. "1" shows
		// it while "10" keeps it invisible.
		if (!(currentUser.getGroupIcon().contains("0"))) {
			holder.vipView.setVisibility(View.VISIBLE);
			holder.vipView.setBackgroundResource(R.drawable.v1);
		}
		holder.relationView.setText((currentUser.getRelation()));

		return convertView;
	}
}
