/*
 * Lays out recommended groups two per row: row r shows items 2r and 2r+1, each with picture, name,
 * member count and topic count. Each picture's tag holds its group id for the click listener to
 * read. The right half is made invisible when the list has an odd length.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.GroupModel;

import java.util.List;

public class GroupRecommendAdapter extends SelectableArrayAdapter {
	List items;
	com.valrivex.imageloader.ImageLoader imageLoader;
	Activity activity;
	public GroupRecommendAdapter(Activity activity,List items){
		super(activity,0,items);
		this.activity=activity;
		this.items=items;
		imageLoader=new com.valrivex.imageloader.ImageLoader(activity);
	}
	public int getCount() {         
		// Rounds up so an odd leftover still gets a row: 5 items give 3 rows, and 4 items give 2.
		if (items.size() % 2 == 0) {
			return items.size() / 2;
		}
		else
			return items.size() / 2 + 1;
	}

	public View getView(int rowId, View contentView, ViewGroup viewgroup) {
		DynamicItemHolder holder=new DynamicItemHolder(this);
		if (contentView!=null) {
			holder=(DynamicItemHolder) contentView.getTag();
		}else {
			contentView = View.inflate(activity, R.layout.group_recommend_item_view, null);	
			holder.title = (TextView) contentView.findViewById(R.id.tv_group_name1);
			holder.subtitle = (TextView) contentView.findViewById(R.id.tv_group_name2);
			holder.summary = (TextView) contentView.findViewById(R.id.tv_group_member1);
			holder.detail = (TextView) contentView.findViewById(R.id.tv_group_member2);
			holder.label = (TextView) contentView.findViewById(R.id.tv_group_threadcount1);
			holder.footer = (TextView) contentView.findViewById(R.id.tv_group_threadcount2);
			holder.picture = (ImageView) contentView.findViewById(R.id.group_recommend_img1);
			holder.thumbnail = (ImageView) contentView.findViewById(R.id.group_recommend_img2);
			contentView.setTag(holder);
		}
		// Holds for every row that getCount reports, since a row r below the count means 2r is
		// below the size.
		if(rowId*2<items.size()){
			GroupModel group = (GroupModel) getItem(rowId * 2);
			// The default image is set before loading so a recycled row does not show the previous
			// group's picture in the meantime.
			holder.picture.setImageResource(R.drawable.default_img);
			// OpenRecommendGroupListener casts this tag to Integer, so the id must box to an
			// Integer.
			holder.picture.setTag(group.getId());
			holder.picture.setOnClickListener(new OpenRecommendGroupListener(this));
			imageLoader.display(group.getImage_small(),holder.picture,false);
			holder.title.setText(group.getName());
			holder.summary.setText(group.getMembercount()+"");
			holder.label.setText(group.getThreadcount()+"");
		}
		// With 5 items, row 2 finds index 5 out of range and hides the right-hand views. INVISIBLE
		// keeps their space so the left half stays in place, and the VISIBLE calls above undo this
		// on recycled rows.
		if (rowId * 2 + 1 < items.size()) {
			holder.thumbnail.setVisibility(View.VISIBLE);
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.detail.setVisibility(View.VISIBLE);
			holder.footer.setVisibility(View.VISIBLE);
			GroupModel group = (GroupModel) getItem(rowId * 2 + 1);
			holder.thumbnail.setImageResource(R.drawable.default_img);
			holder.thumbnail.setTag(group.getId());
			holder.thumbnail.setOnClickListener(new GroupIdClickListener(this));
			imageLoader.display(group.getImage_small(),holder.thumbnail,false);
			holder.subtitle.setText(group.getName());
			holder.detail.setText(group.getMembercount()+"");
			holder.footer.setText(group.getThreadcount()+"");
		} else {
			holder.thumbnail.setVisibility(View.INVISIBLE);
			holder.subtitle.setVisibility(View.INVISIBLE);
			holder.detail.setVisibility(View.INVISIBLE);
			holder.footer.setVisibility(View.INVISIBLE);
		}
		return contentView;
	}
}
