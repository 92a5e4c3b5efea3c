/*
 * Binds ContentFavor items to rows of the friends_message_item layout. Each row shows the sender's
 * avatar, name and time, the message text or a fixed label, and a thumbnail of the related post.
 * Rows are recycled through a BlogItemHolder kept as the view's tag. All images load through one
 * shared ImageLoader. The thumbnail is the first image that FriendsInfoImageDao returns for the
 * item's weibo id.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.ContentFavor;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.db.dao.FriendsInfoImageDao;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.view.BlogTextView;
import com.valrivex.utils.SmileyMap;

import java.util.List;

public class FriendsMessageAdapter extends SelectableArrayAdapter {
	Context context;
	List items;
	ImageLoader imageLoader;
	FriendsInfoImageDao imageDao;

	public FriendsMessageAdapter(Context context, List items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader(this.context);
		imageDao = new FriendsInfoImageDao(this.context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BlogItemHolder h;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder and skip findViewById.
		if (convertView == null) {
			h = new BlogItemHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.friends_message_item, null);
			h.avatar = (ImageView) convertView.findViewById(R.id.message_avatar);
			h.name = (TextView) convertView.findViewById(R.id.message_name);
			h.content = (BlogTextView) convertView.findViewById(R.id.message_content);
			h.time = (TextView) convertView.findViewById(R.id.message_time);
			h.photo = (ImageView) convertView.findViewById(R.id.message_photo);
			convertView.setTag(h);
		} else {
			h = (BlogItemHolder) convertView.getTag();
		}
		ContentFavor item = (ContentFavor) getItem(position);

		// The default avatar is set first, so a recycled row does not keep showing the previous
		// item's avatar while the new one loads.
		h.avatar.setImageResource(R.drawable.default_avatar);
		imageLoader.display(item.getBigimg(), h.avatar, false);
		h.name.setText(item.getUname());
		h.time.setText(item.getCtime());
		// content "0" marks a like
		if (item.getContent().equals("0"))
			h.content.setBlogText("赞", SmileyMap.getFaceMap());
		else
			h.content.setBlogText(item.getContent(), SmileyMap.getFaceMap());
		List list = imageDao.getImagesByWeiboId(item.getWeiboId());
		if (list.size() > 0) {
			FriendsInfoImage fii = (FriendsInfoImage) list.get(0);
			String url = fii.getAppIma();
			imageLoader.display(url, h.photo, false);
		} else {
			// Clearing the drawable stops a recycled row from keeping an earlier item's thumbnail
			// when this post has no images.
			h.photo.setImageDrawable(null);
		}

		return convertView;
	}
}
