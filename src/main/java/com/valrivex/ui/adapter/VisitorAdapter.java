/*
 * Shows a list of recent visitors, each a VisitOthor, as rows with avatar, name, position, company
 * and time. The list passed to the constructor is kept by reference and read on each getCount,
 * getItem and getView call, with the position used as the id. Rows reuse a VisitorHolder through
 * the view tag. Each bind loads the avatar through ImageLoader with false as the last argument.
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
import com.valrivex.image.ImageLoader;
import com.valrivex.db.bean.VisitOthor;

import java.util.ArrayList;

public class VisitorAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList visitors;
	private Context context;
	private ImageLoader imageLoader;

	public VisitorAdapter(Context context, ArrayList viewVisitor) {
		this.context = context;
		visitors = viewVisitor;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return visitors.size();
	}

	@Override
	public Object getItem(int position) {
		return visitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VisitorHolder holder;
		// A new row is inflated and its five views are cached in a holder once. A recycled row
		// takes its holder from the tag.
		if (null == convertView) {
			holder = new VisitorHolder();
			convertView = inflater.inflate(
					R.layout.dianamic_recentvisitor_item, null);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.dianamic_recentvisitor_iv);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.dianamic_recentvisitor_tv_name);
			holder.positionText = (TextView) convertView
					.findViewById(R.id.dianamic_recentvisitor_tv_position);
			holder.companyText = (TextView) convertView
					.findViewById(R.id.dianamic_recentvisitor_tv_com);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.dianamic_recentvisitor_tv_time);
			convertView.setTag(holder);
		} else {
			holder = (VisitorHolder) convertView.getTag();
		}
		VisitOthor visitor = (VisitOthor) visitors.get(position);
		imageLoader.display(visitor.getBigimg(), holder.avatarImage, false);
		// All four text fields are set on every bind, so a recycled row keeps none of the previous
		// visitor's text.
		holder.nameText.setText(visitor.getUname());
		holder.positionText.setText(visitor.getPosition());
		holder.companyText.setText(visitor.getCompany());
		holder.timeText.setText(visitor.getFtime());
		return convertView;
	}
}
