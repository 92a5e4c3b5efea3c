/*
 * Binds RenmaiUser items to VIP list rows showing the avatar, name, position, city, company,
 * business entries and a VIP marker. The holder is cached on the row's tag, and the business
 * entries are rebuilt on each bind. Avatars are always loaded with the same loader flag.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.db.bean.RenmaiUserBusiness;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.utils.AppUtils;

import java.util.List;

/**
 * VIP列表适配器
 */
public class RenmaiVipAdapter2 extends ArrayAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader imageLoader;
	private RenmaiUser user;

	public RenmaiVipAdapter2(Activity context, List users) {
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
		imageLoader.displayImage(url, view, false);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		RenmaiVipHolder holder = new RenmaiVipHolder();

		// Check if an existing view is being reused, otherwise inflate the view
		if (v == null) {
			v = inflater.inflate(R.layout.renmai_vip_list_item, null);

			holder.avatar = (ImageView) v.findViewById(R.id.vip_renmai_list_head);
			holder.tag = (TextView) v.findViewById(R.id.vip_renmai_tag);
			holder.name = (TextView) v.findViewById(R.id.vip_renmai_name);
			holder.position = (TextView) v.findViewById(R.id.vip_renmai_position);
			holder.city = (TextView) v.findViewById(R.id.vip_renmai_city);
			holder.company = (TextView) v.findViewById(R.id.vip_renmai_company);
			holder.business = (LinearLayout) v.findViewById(R.id.renmai_vip_business);

			v.setTag(holder);
		} else {
			holder = (RenmaiVipHolder) v.getTag();
		}

		user = (RenmaiUser) getItem(position);

		// Resetting to the default first keeps a recycled row from showing the previous user's
		// avatar while the new one loads.
		holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));
		String url = user.getBigimg();
		loadImage(holder.avatar, url);

		holder.name.setText(user.getUname());
		holder.position.setText(user.getPosition());

		AppUtils.logDebugLabeled("long", "user.getLocation()", user.getLocation());

		holder.city.setText(user.getLocation());
		// The company is set with no visibility check, so an empty company gives an empty line,
		// not a hidden one.
		holder.company.setText(user.getCompany());
		// Clearing first keeps entries from piling up on recycled rows.
		holder.business.removeAllViews();
		AppUtils.logDebug("size===============", user.getDataArray().size()+ "");
		for (int i = 0; i < user.getDataArray().size(); i++) {
			RenmaiUserBusiness business = (RenmaiUserBusiness) user.getDataArray().get(i);

			View businessView = ((Activity) context).getLayoutInflater().inflate(R.layout.mm_renmai_business_item, null);
			TextView future1 = (TextView) businessView.findViewById(R.id.mm_renmai_business_typename);
			TextView future2 = (TextView) businessView.findViewById(R.id.mm_renmai_business_title);
			Log.d("typename========", business.getBusiness_typename());

			// Here the emptiness check and the badge choice read business_type, while the log line
			// above prints business_typename. A type containing "provide" or "demand" picks that
			// badge, and the title is set only when the type is non-empty.
			if (!business.getBusiness_type().equals("")) {

				String str = business.getBusiness_type();
				if (str.contains("provide") == true) {
					future1.setBackgroundResource(R.drawable.provide);
				} else if (str.contains("demand") == true) {
					future1.setBackgroundResource(R.drawable.demand);
				}
				future2.setText(business.getBusiness_title());
			}

			holder.business.addView(businessView);

		}
		// The marker is hidden but keeps its space, and it is shown only when groupIcon contains
		// no "0", for example "2" shows it and "0" hides it.
		holder.tag.setVisibility(View.INVISIBLE);

		if (!user.getGroupIcon().contains("0")) {
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setBackgroundResource(R.drawable.v1);
		}

		return v;
	}
}
