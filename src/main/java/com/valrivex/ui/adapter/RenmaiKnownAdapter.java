/*
 * Binds RenmaiUser items to rows showing the avatar, name, position, location, optional company, a
 * VIP marker, a description and a list of business entries. The business entries are inflated
 * again on every bind. The holder is cached on the row's tag so recycled rows skip the view
 * lookups. setSelectable only changes the last argument passed to displayImage for later binds.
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

/**
 * 已扩展人脉Adapter
 */
public class RenmaiKnownAdapter extends SelectableArrayAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Overwritten with the current item on each getView, so it holds whichever user was bound
	 * last.
	 */
	private RenmaiUser user;
	private boolean editMode = false;

	public RenmaiKnownAdapter(Activity context,
			List users) {
		super(context, 0, users);
		inflater = context.getLayoutInflater();
		this.context = context;
		imageLoader = new ImageLoader(this.context);
	}

	/**
	 * 加载图片
	 * 
	 * @param view
	 * @param url
	 */
	private void loadImage(ImageView view, String url) {
		// editMode only changes the boolean passed to the image loader; the URL and target view
		// are the same in both cases.
		if (!editMode) {
			imageLoader.displayImage(url, view, false);
		} else {
			imageLoader.displayImage(url, view,
					true);
		}

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// The new holder is used only when a row is inflated; a recycled row replaces it with the
		// one from its tag.
		RenmaiKnownHolder holder = new RenmaiKnownHolder();

		// Check if an existing view is being reused, otherwise inflate the view
		if (v == null) {
			v = inflater.inflate(R.layout.renmai_known_item, null);

			holder.avatar = (ImageView) v
					.findViewById(R.id.renmai_known_head);
			holder.vip = (TextView) v
					.findViewById(R.id.renmai_known_vip);
			holder.uname = (TextView) v
					.findViewById(R.id.renmai_known_uname);
			holder.position = (TextView) v
					.findViewById(R.id.renmai_known_position);
			holder.location = (TextView) v
					.findViewById(R.id.renmai_known_location);
			holder.company = (TextView) v
					.findViewById(R.id.renmai_known_company);
			holder.num = (TextView) v
					.findViewById(R.id.renmai_known_num);
			holder.business = (LinearLayout) v
					.findViewById(R.id.renmai_known_business);
			v.setTag(holder);
		} else {
			holder = (RenmaiKnownHolder) v.getTag();
		}

		user = (RenmaiUser) getItem(position);


		// The default avatar is set before loading, so a recycled row does not show the previous
		// user's picture while the new one loads.
		holder.avatar.setImageDrawable(context.getResources().getDrawable(
				R.drawable.default_avatar));
		String url = user.getBigimg();
		loadImage(holder.avatar, url);

		holder.uname.setText(user.getUname());
		holder.position.setText(user.getPosition());
		holder.location.setText(user.getLocation());
		// A null or empty company hides the line. The else branch must set VISIBLE again because a
		// recycled row may have it hidden.
		if(user.getCompany()==null||user.getCompany().equals(""))
			holder.company.setVisibility(View.GONE);
		else {
			holder.company.setVisibility(View.VISIBLE);

			holder.company.setText(user.getCompany());
		}

		// Old entries are cleared first. Without this, a recycled row would keep the previous
		// user's entries and add the new ones after them.
		holder.business.removeAllViews();
		for (int i = 0; i < user.getDataArray().size(); i++) {
			RenmaiUserBusiness business = (RenmaiUserBusiness) user.getDataArray().get(i);

			View businessView = ((Activity) context).getLayoutInflater()
					.inflate(R.layout.mm_renmai_business_item, null);
			TextView future1 = (TextView) businessView
					.findViewById(R.id.mm_renmai_business_typename);
			TextView future2 = (TextView) businessView
					.findViewById(R.id.mm_renmai_business_title);
			Log.d("typename========",business.getBusiness_typename());
			// An entry with an empty typename stays blank. Otherwise a typename containing
			// "provide" gets the provide badge, one containing "demand" gets the demand badge, and
			// neither keeps the layout's default.
			if (!business.getBusiness_typename().equals("")) {

				String str = business.getBusiness_typename();
				if(str.contains("provide")==true){
					future1.setBackgroundResource(R.drawable.provide);
				}else if(str.contains("demand")==true){
					future1.setBackgroundResource(R.drawable.demand);
				}
				future2.setText(business.getBusiness_title());
			}

			holder.business.addView(businessView);

		}
		// INVISIBLE keeps the marker's space. It is shown only when groupIcon has no "0" character
		// anywhere, so "1" shows it and "10" hides it.
		holder.vip.setVisibility(View.INVISIBLE);

		if (!user.getGroupIcon().contains("0")) {
			holder.vip.setVisibility(View.VISIBLE);
			holder.vip.setBackgroundResource(R.drawable.v1);
		}

		holder.num.setText(user.getDes());

		return v;
	}

	@Override
	public void setSelectable(boolean editMode) {
		// The flag is only stored; rows already shown change only when they are bound again.
		this.editMode = editMode;
	}
}
