/*
 * Lists card groups read-only, one row per RenmaiCardGroup showing its title followed by
 * getGroup_num() in parentheses, e.g. title "Friends" and 3 give "Friends(3)". getView inflates a
 * row only when none is recycled and otherwise reuses the RenmaiCardGroupViewHolder kept in the
 * row's tag.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCardGroup;

import java.util.List;

public class RenmaiCardGroupAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	private RenmaiCardGroup currentGroup;

	public RenmaiCardGroupAdapter(Activity activity, List groups) {

		super(activity, 0, groups);
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		RenmaiCardGroupViewHolder holder = new RenmaiCardGroupViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.renmai_card_groups_item,
					null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.renmai_card_groups_name);
			convertView.setTag(holder);
		} else {
			holder = (RenmaiCardGroupViewHolder) convertView.getTag();
		}
		// Overwritten on each bind and read only within it.
		currentGroup = (RenmaiCardGroup) getItem(index);
		holder.titleView.setText(currentGroup.getTitle() + "("
				+ currentGroup.getGroup_num() + ")");
		return convertView;
	}
}
