/*
 * A fixed menu of seven hall entries, built from three parallel arrays that share an index:
 * titles, descriptions and icon resources. getCount uses the icon array's length, so the other two
 * arrays must be at least that long, or getView throws ArrayIndexOutOfBoundsException.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

public class RenmaiHallAdapter extends BaseAdapter{

	/**
	 * Index i here matches index i in descriptions and icons; for example, 0 is the "我的人脉" entry
	 * with renmai_my.
	 */
	String[] titles = {"我的人脉","人脉推荐","VIP会员","行业人脉","活动人脉","可能认识的人","附近人脉"};
	String[] descriptions = {"已结识的人脉关系 要经常联系","设定好关键词 系统将智能推荐与您相关的人脉","升级至VIP会员尊享学习/聚会/发起活动等VIP服务","按行业查找 找寻人脉更精准更便捷","找找你在活动中结识的人脉","找到老朋友结识新人脉","看看离您最近的都有谁？"};
	int[] icons = {R.drawable.renmai_my,R.drawable.renmai_recommend, R.drawable.renmai_vip, R.drawable.renmai_industry, R.drawable.renmai_activity, R.drawable.renmai_maybeknow, R.drawable.renmai_nearby};
	private Context context;
	
	public RenmaiHallAdapter(Context ctx){
		this.context = ctx;
	}
	
	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the icon's drawable resource id, boxed as an Integer.
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppUtils.logDebug("888", "remai = "+position);
		// A new row is inflated on every call and convertView is ignored, so no views are
		// recycled.
		View v = LayoutInflater.from(context).inflate(R.layout.renmai_hall_item, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.iv_renmai_hall_1);
		TextView tv1 = (TextView) v.findViewById(R.id.tv_renmai_hall_item1);
		TextView tv2 = (TextView) v.findViewById(R.id.tv_renmai_hall_item2);
		imageView.setImageResource(icons[position]);
		tv1.setText(titles[position]);
		tv2.setText(descriptions[position]);
		return v;
	}

}
